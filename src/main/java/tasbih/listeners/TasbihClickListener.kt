/*
 * Handles every tap on the tasbih screen, choosing its behaviour from the kind fixed at
 * construction. Kinds 0 to 2 rewrite one preference value through fragment.counter and then ask
 * the fragment to refresh the matching text or icon, and kinds 3 to 5 switch the round state. Kind
 * 6 builds a bottom-sheet keypad whose digit and action listeners share one StringBuilder. Any
 * other kind counts one tap, gives optional vibration and sound feedback, may show an interstitial
 * ad at a fixed point in the round, and opens a reset dialog when the round's remainder reaches
 * zero. Each branch updates state before asking the fragment to refresh, so the refresh reads the
 * new value.
 */
package tasbih.listeners

import actions.ClickAction
import views.ViewFinder
import app.binding.DialogCustomRoundCounterBinding
import app.binding.icon
import app.binding.subtitle
import app.binding.title
import app.ui.dialog.BottomSheetDismissClickListener
import app.ui.dialog.DialogClickListener
import app.ui.dialog.KeypadClickListener
import app.ui.dialog.RangeInputClickListener
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.managers.services.ServiceCompatUtils
import com.easy.quranapp.onetooneclass.presentation.features.tasbih.TasbihFragment
import com.easy.quranapp.onetooneclass.presentation.features.tasbih.enums.CounterState
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import callbacks.ClearDialogAction
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * kind selects the branch in onClick; every value outside 0..6 takes the tap-counting path.
 */
class TasbihClickListener(
    private val fragment: TasbihFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> { // reset the total count
                // apply writes to disk in the background but updates the in-memory preferences at
                // once, so updateCounterText already sees 0.
                val editor = fragment.counter.sharedPreferences.edit()
                editor.putLong("tasbih_total_count", 0L)
                editor.apply()
                fragment.updateCounterText()
            }
            1 -> { // sound toggle
                val prefs = fragment.counter
                // Sound counts as on when the key is missing, so the first toggle turns it off.
                val soundOn = !fragment.counter.sharedPreferences.getBoolean("tasbih_sound_state", true)
                val editor = prefs.sharedPreferences.edit()
                editor.putBoolean("tasbih_sound_state", soundOn)
                editor.apply()
                fragment.updateSoundIcon()
            }
            2 -> { // vibrate toggle
                val prefs = fragment.counter
                // Vibration counts as off when the key is missing, so the first toggle turns it
                // on.
                val vibrateOn = !fragment.counter.sharedPreferences.getBoolean("tasbih_vibrate_state", false)
                val editor = prefs.sharedPreferences.edit()
                editor.putBoolean("tasbih_vibrate_state", vibrateOn)
                editor.apply()
                fragment.updateVibrateIcon()
            }
            3 -> { // 33 button
                // The state change must come first so the refreshed text uses the 33 round.
                fragment.counter.setCounterState(CounterState.THIRTY_THREE)
                fragment.updateCounterText()
            }
            4 -> { // 66 button
                fragment.counter.setCounterState(CounterState.SIXTY_SIX)
                fragment.updateCounterText()
            }
            5 -> { // 99 button
                fragment.counter.setCounterState(CounterState.NINETY_NINE)
                fragment.updateCounterText()
            }
            6 -> { // custom round count dialog
                // One buffer is handed to the ten keypad listeners and to the title and subtitle
                // listeners, so all of them work on the same text.
                var count = StringBuilder()
                val ctx = fragment.activity
                // This action is only passed to the RangeInputClickListener on the subtitle.
                val action = ClickAction(fragment, 12)

                // activity is null while the fragment is detached, and then no dialog is built.
                if (ctx != null) {
                    val bottomSheetDialog = BottomSheetDialog(ctx)
                    val root = ctx.layoutInflater.inflate(2131492923, null, false)
                    // A missing view throws here with its resource name, before any dialog state
                    // is set up.
                    val count0: MaterialTextView = requireChild(root, 2131296495)
                    val count1: MaterialTextView = requireChild(root, 2131296496)
                    val count2: MaterialTextView = requireChild(root, 2131296499)
                    val count3: MaterialTextView = requireChild(root, 2131296500)
                    val count4: MaterialTextView = requireChild(root, 2131296501)
                    val count5: MaterialTextView = requireChild(root, 2131296502)
                    val count6: MaterialTextView = requireChild(root, 2131296503)
                    val count7: MaterialTextView = requireChild(root, 2131296504)
                    val count8: MaterialTextView = requireChild(root, 2131296505)
                    val count9: MaterialTextView = requireChild(root, 2131296506)
                    val firstLabel: MaterialTextView = requireChild(root, 2131296514)
                    val iconView: ImageView = requireChild(root, 2131296518)
                    val secondLabel: MaterialTextView = requireChild(root, 2131296524)
                    val layout = root as ConstraintLayout
                    val thirdLabel: MaterialTextView = requireChild(root, 2131296995)
                    // The result is unused; the call only checks that this view exists in the
                    // layout.
                    requireChild<MaterialTextView>(root, 2131297048)

                    val dialogBinding = DialogCustomRoundCounterBinding(
                        layout, count0, count1, count2, count3, count4, count5, count6, count7, count8, count9,
                        firstLabel, iconView, secondLabel, thirdLabel, 0
                    )
                    bottomSheetDialog.setContentView(layout)
                    // A tap outside the sheet dismisses it, in addition to the icon listener
                    // below.
                    bottomSheetDialog.setCanceledOnTouchOutside(true)

                    // A transparent window background leaves only the inflated layout visible.
                    bottomSheetDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                    // Each digit view gets its own listener carrying its digit string, e.g.
                    // tapping count7 hands "7" together with the shared buffer.
                    listOf(
                        count0 to "0",
                        count1 to "1",
                        count2 to "2",
                        count3 to "3",
                        count4 to "4",
                        count5 to "5",
                        count6 to "6",
                        count7 to "7",
                        count8 to "8",
                        count9 to "9"
                    ).forEach { (view, value) ->
                        view.setOnClickListener(KeypadClickListener(count, value, dialogBinding, 0))
                    }

                    dialogBinding.title.setOnClickListener(DialogClickListener(count, 1, dialogBinding))

                    dialogBinding.subtitle.setOnClickListener(RangeInputClickListener(count, action, bottomSheetDialog, 0))

                    dialogBinding.icon.setOnClickListener(BottomSheetDismissClickListener(bottomSheetDialog, 1))

                    bottomSheetDialog.show()
                }
            }
            else -> { // one tap on the counter
                val prefs = fragment.counter
                // Read, add one, write back: a missing key counts as 0, so the first tap stores 1.
                val total = prefs.sharedPreferences.getLong("tasbih_total_count", 0L) + 1L
                val editor = prefs.sharedPreferences.edit()
                editor.putLong("tasbih_total_count", total)
                editor.apply()
                fragment.updateCounterText()

                if (fragment.counter.sharedPreferences.getBoolean("tasbih_vibrate_state", false)) {
                    val vibrator = fragment.vibrator
                    if (vibrator != null) {
                        // Vibration effects exist from API 26; older devices use the deprecated 50
                        // ms vibrate call.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(ServiceCompatUtils.createShortVibration())
                        } else {
                            vibrator.vibrate(50)
                        }
                    }
                }

                if (fragment.counter.sharedPreferences.getBoolean("tasbih_sound_state", true)) {
                    // tick sound
                    val mp = MediaPlayer.create(fragment.context, 2131820552)
                    // MediaPlayer.create returns null when the resource cannot be prepared, hence
                    // the safe calls; every tap creates a new player.
                    mp?.setOnCompletionListener(TasbihCompletionListener())
                    mp?.start()
                }

                // This is read after updateCounterText, so it reflects this tap; both the ad
                // checks and the zero check below use it.
                val current = fragment.remainder.toInt()
                val state = fragment.counter.getDefaultCounterState()
                when (state) {
                    // The fixed rounds show the ad at one remainder each, e.g. in a 33 round at
                    // remainder 20.
                    CounterState.THIRTY_THREE -> if (current == 20) fragment.showInterstitialAd()
                    CounterState.SIXTY_SIX -> if (current == 50) fragment.showInterstitialAd()
                    CounterState.NINETY_NINE -> if (current == 80) fragment.showInterstitialAd()
                    CounterState.CUSTOM -> {
                        val customCount = fragment.counter.getCustomRoundCount()
                        // Custom rounds of 1 to 9 never show an ad; 10 to 20 show it at count
                        // minus 5 (15 gives 10), 21 to 30 at count minus 10 (25 gives 15), and any
                        // other value at count minus 20 (40 gives 20).
                        val shouldNotShow = when {
                            customCount in 1..9 -> true
                            customCount in 10..20 -> current != customCount - 5
                            customCount in 21..30 -> current != customCount - 10
                            else -> current != customCount - 20
                        }
                        if (!shouldNotShow) {
                            fragment.showInterstitialAd()
                        }
                    }
                }

                // At zero remainder the dialog cannot be cancelled by back press or an outside
                // tap; only the reset button gets a listener here.
                if (current == 0) {
                    val ctx = fragment.activity
                    // The clear action is handed to the reset button's DialogClickListener
                    // together with the dialog.
                    val clearAction = ClearDialogAction(fragment, 28)
                    if (ctx != null) {
                        val root = ctx.layoutInflater.inflate(2131492934, null, false)
                        val resetButton: MaterialButton = requireChild(root, 2131296481)
                        val layout = root as ConstraintLayout
                        // These results are unused; the calls only check that the views exist.
                        requireChild<ImageView>(root, 2131296842)
                        requireChild<MaterialTextView>(root, 2131297027)
                        requireChild<MaterialTextView>(root, 2131297048)

                        val dialog = AlertDialog.Builder(ctx).setView(layout).create()
                        dialog.setCancelable(false)
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.window!!.setBackgroundDrawableResource(R.drawable.dialog_background)

                        resetButton.setOnClickListener(DialogClickListener(clearAction, 0, dialog))

                        dialog.show()
                    }
                }
            }
        }
    }

    // Looks up a required child view of an inflated layout and fails like generated view binding code
    private inline fun <reified T : View> requireChild(root: View, id: Int): T {
        // The lookup returns null when no child has this id.
        val child: View? = ViewFinder.findChildViewById(root, id)
        // Because T is reified the cast is checked, so a view of the wrong type throws
        // ClassCastException, while a missing view gives null and the exception below.
        return (child as T?)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
