/*
 * Shows a tasbih counter screen whose numbers all come from TasbihPrefs: the stored total, the
 * chosen goal (33, 66, 99 or a custom count), and the sound and vibrate flags. initContent fills
 * the views from those preferences and wires the click handlers. Each handler writes a preference
 * and then calls an update method that redraws from storage, so the views keep no count of their
 * own. Rounds and remainder are not stored; each redraw derives them from the total by division
 * and modulo with the current goal.
 */
package com.easy.quranapp.onetooneclass.presentation.features.tasbih

import app.dispatch2.HostActivity
import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import analytics.AnalyticsLogger
import app.ui.fragment.ViewBindingFragment
import clicks.DebouncedClickListener
import ads.interstitial.InterstitialAds
import preferences.TasbihPrefs
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.ads.interstitial.enums.InterType
import com.easy.quranapp.onetooneclass.ads.natives.AdmobNativeManager
import com.easy.quranapp.onetooneclass.ads.natives.enums.NativeLayoutType
import app.binding.FragmentTasbihBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.ScaleTouchListener
import com.easy.quranapp.onetooneclass.presentation.features.tasbih.enums.CounterState
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import tasbih.listeners.TasbihClickListener
import tasbih.listeners.TasbihInvoker

class TasbihFragment : ViewBindingFragment<FragmentTasbihBinding>(FragmentTasbihBinding::inflate) {

    /**
     * Set in initContent and left null when there is no context or no vibrator service.
     */
    var vibrator: Vibrator? = null
    /**
     * Lazy because requireContext throws before the fragment is attached, so the first access must
     * come after attachment.
     */
    private val counterStore by lazy { TasbihPrefs(requireContext()) }

    // The tasbih click actions read the counter preferences under this name.
    internal val counter get() = counterStore

    /**
     * Recomputed from the preferences on every read, so callers always see the value for the
     * current total and goal.
     */
    internal val remainder get() = getRemainder()

    private val nativeAdManager by lazy {
        AdmobNativeManager()
    }

    val interstitialAds by lazy {
        InterstitialAds()
    }

    private val serviceLocator by lazy {
        DIComponent.getInstance()
    }

    override fun initContent() {
        val b = binding!!
        b.header.label.text = context.getStringOrEmpty(R.string.lbl_tasbih)

        updateCounterButtons()
        updateSoundIcon()
        updateVibrateIcon()


        b.roundsText.text = getRoundsText()
        b.remainderText.text = getRemainder().toString()

        // The branches mix Int and String, and string concatenation turns either into text. For a
        // custom goal of 50 this shows "/50".
        b.totalText.text = "/" + when (getCounter().getCounterState()) {
            CounterState.THIRTY_THREE -> 33
            CounterState.SIXTY_SIX -> 66
            CounterState.NINETY_NINE -> 99
            CounterState.CUSTOM -> getCounter().getCustomCount().toString()
        }

        // The total is read straight from the preferences key, with 0 shown when nothing has been
        // stored yet.
        b.totalLabel.text = "${activity.getStringOrEmpty(R.string.lbl_total)}: ${getCounter().prefs.getLong("tasbih_total_count", 0L)}"

        vibrator = getVibrator(context)


        // The 500 ms debounce stops repeated taps from requesting an ad and navigating up more
        // than once.
        b.header.btnBack.setOnClickListener(DebouncedClickListener(500L) {
            showInterstitialAd()
            findNavController().navigateUp()
        })

        b.btnReset.setOnClickListener {
            getCounter().resetCounter()
            updateCounterText()
        }

        b.btnSound.setOnClickListener {
            // Reads the stored flag with the same default of true that updateSoundIcon uses, so
            // the first tap always flips what the icon shows.
            getCounter().setSoundState(!getCounter().prefs.getBoolean("tasbih_sound_state", true))
            updateSoundIcon()
        }

        b.btnVibrate.setOnClickListener {
            // Vibration defaults to off, matching the default used in updateVibrateIcon.
            getCounter().setVibrateState(!getCounter().prefs.getBoolean("tasbih_vibrate_state", false))
            updateVibrateIcon()
        }

        b.tasbih33.setOnClickListener { selectCounter(CounterState.THIRTY_THREE) }
        b.tasbih66.setOnClickListener { selectCounter(CounterState.SIXTY_SIX) }
        b.tasbih99.setOnClickListener { selectCounter(CounterState.NINETY_NINE) }

        // The custom button and the counter area both use TasbihClickListener and differ only by
        // the number passed in.
        b.tasbihCustom.setOnClickListener(TasbihClickListener(this, 6))

        b.counterArea.apply {
            setOnClickListener(TasbihClickListener(this@TasbihFragment, 7))
            setOnTouchListener(ScaleTouchListener(3))
        }


        AdmobNativeManager.loadNativeAds(
            nativeAdManager,
            activity,
            binding.adsPlaceHolder,
            serviceLocator.getAdsViewModel().getAdsControl("native_tasbih"),
            NativeLayoutType.TASBIH
        )


        AnalyticsLogger.logEvent("tasbeeh_screen")
    }




    /**
     * Persists the new goal before redrawing, because updateCounterText reads the goal back from
     * storage.
     */
    private fun selectCounter(state: CounterState) {
        getCounter().setCounterState(state)
        updateCounterText()
    }

    /**
     * Starts an interstitial load only when none is already loaded for this type, so repeated back
     * taps do not queue extra loads.
     */
    fun showInterstitialAd() {
        if (!interstitialAds.isLoaded(InterType.TASBIH_CLICK)) {
            interstitialAds.load(
                activity,
                serviceLocator.getAdsViewModel().getAdsControl("inter_tasbih_click"),
                InterType.TASBIH_CLICK,
                null
            )
        }
    }

    /**
     * Redraws everything that depends on the total or the goal; the reset and goal handlers call
     * this after writing to the preferences.
     */
    fun updateCounterText() {
        updateCounterButtons()

        val b = binding!!
        b.roundsText.text = getRoundsText()
        b.remainderText.text = getRemainder().toString()

        b.totalText.text = "/" + when (getCounter().getCounterState()) {
            CounterState.THIRTY_THREE -> 33
            CounterState.SIXTY_SIX -> 66
            CounterState.NINETY_NINE -> 99
            CounterState.CUSTOM -> getCounter().getCustomCount().toString()
        }

        b.totalLabel.text = "${activity.getStringOrEmpty(R.string.lbl_total)}: ${getCounter().prefs.getLong("tasbih_total_count", 0L)}"
    }

    /**
     * The remainder is the count within the current round. With a total of 100 and a goal of 33,
     * this returns 100 % 33 = 1.
     */
    private fun getRemainder(): Long {
        val total = getCounter().prefs.getLong("tasbih_total_count", 0L)
        val goal = when (getCounter().getCounterState()) {
            CounterState.THIRTY_THREE -> 33
            CounterState.SIXTY_SIX -> 66
            CounterState.NINETY_NINE -> 99
            // Raising a custom goal of 0 or less to 1 keeps the modulo below from dividing by
            // zero; with a goal of 1 the remainder is always 0.
            CounterState.CUSTOM -> getCounter().getCustomCount().coerceAtLeast(1)
        }
        return total % goal
    }

    /**
     * Marks only the button for the stored goal as selected, and gives every other button the
     * normal look.
     */
    private fun updateCounterButtons() {
        val context = requireContext()

        val buttons = listOf(
            binding!!.tasbih33 to CounterState.THIRTY_THREE,
            binding!!.tasbih66 to CounterState.SIXTY_SIX,
            binding!!.tasbih99 to CounterState.NINETY_NINE
        )

        val customButton = binding!!.tasbihCustom

        val selectedButton = when (getCounter().getCounterState()) {
            CounterState.THIRTY_THREE -> binding!!.tasbih33
            CounterState.SIXTY_SIX -> binding!!.tasbih66
            CounterState.NINETY_NINE -> binding!!.tasbih99
            CounterState.CUSTOM -> customButton
        }

        // The three fixed buttons show selection through their background and text colour.
        buttons.forEach { (view, _) ->
            val isSelected = view == selectedButton
            view.apply {
                background = ContextCompat.getDrawable(
                    context,
                    if (isSelected) R.drawable.bg_counter_selected else R.drawable.bg_counter_normal
                )
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (isSelected) R.color.white else R.color.primaryColor
                    )
                )
            }
        }

        // The custom button has no text colour; it is tinted with an SRC_IN colour filter instead,
        // white when selected and neutral otherwise.
        customButton.apply {
            background = ContextCompat.getDrawable(
                context,
                if (selectedButton == customButton) R.drawable.bg_counter_selected else R.drawable.bg_counter_normal
            )
            setColorFilter(
                ContextCompat.getColor(
                    context,
                    if (selectedButton == customButton) R.color.white else R.color.neutralColor_80
                ),
                PorterDuff.Mode.SRC_IN
            )
        }
    }


    fun updateSoundIcon() {
        binding!!.btnSound.setImageResource(
            if (getCounter().prefs.getBoolean("tasbih_sound_state", true)) R.drawable.ic_sound_on else R.drawable.ic_sound_off
        )
    }

    private fun getCounter(): TasbihPrefs {
        return counterStore
    }

    fun updateVibrateIcon() {
        binding!!.btnVibrate.setImageResource(
            if (getCounter().prefs.getBoolean("tasbih_vibrate_state", false)) R.drawable.ic_vibrate_on else R.drawable.ic_vibrate_off
        )
    }

    /**
     * On API 31 and above, the vibrator comes from VibratorManager; older versions use the
     * deprecated VIBRATOR_SERVICE lookup.
     */
    private fun getVibrator(context: Context?): Vibrator? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vm =
                context?.getSystemService(VibratorManager::class.java) as VibratorManager?
            vm?.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        }
    }


    /**
     * Counts completed rounds with integer division, so 100 taps at a goal of 33 give 3 rounds.
     */
    private fun getRoundsText(): String {
        val total = getCounter().prefs.getLong("tasbih_total_count", 0L)
        val rounds: Long = when (getCounter().getCounterState()) {
            CounterState.THIRTY_THREE -> total / 33
            CounterState.SIXTY_SIX -> total / 66
            CounterState.NINETY_NINE -> total / 99
            CounterState.CUSTOM -> {
                val goal = getCounter().getCustomCount()
                // A custom goal of 0 or less shows 0 rounds instead of dividing by zero.
                if (goal > 0) total / goal else 0
            }
        }
        // %02d pads the round count to at least two digits: 3 becomes "03", while 120 stays "120".
        return "${activity.getStringOrEmpty(R.string.lbl_rounds)}: ${String.format("%02d", rounds)}"
    }
}
