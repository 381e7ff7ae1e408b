/*
 * Renders the day's prayer times as rows with a name, an icon, a time and an alarm toggle, and
 * lets a tap on the toggle switch that prayer's alarm on or off. Rows are bound from
 * PrayerTimeModel items and from PrayerSettingsPrefs, which supplies the time format and the
 * stored per-prayer alarm flags. A toggle tap goes through the listener, which must be a
 * PrayerTimeFragment. The fragment checks permissions and flips the alarm, and its adapter is then
 * told to rebind the row. That rebind draws the alarm icon from the preferences, not from the
 * model.
 */
package prayer.adapters

import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.alnotix.ui.AlnotixItemDiffCallback
import app.prayer.PrayerTimeModel
import preferences.PrayerSettingsPrefs
import com.easy.quranapp.onetooneclass.common.viewmodel.hasNotificationPermission
import com.easy.quranapp.onetooneclass.databinding.ItemPrayerTimeBinding
import app.theme.ColorResolver
import app.ui.util.DebouncedClickListener
import com.bumptech.glide.Glide
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.presentation.features.prayer.ui.PrayerTimeFragment
import com.landavo.sonicopt.enums.TimeFormat
import prayer.listeners.PrayerClickListener

class PrayerTimeAdapter(
    var listener: PrayerClickListener?,
    val prayerSharedPrefManager: PrayerSettingsPrefs
) : ListAdapter<PrayerTimeModel, PrayerTimeAdapter.PrayerViewHolder>(DIFF_CALLBACK) {

    /**
     * These are the localized am and pm labels, filled from string resources in
     * onCreateViewHolder; a holder is always created before it is bound, so they are set by the
     * first bind.
     */
    var amText: String = ""
    var pmText: String = ""

    companion object {
        @Suppress("UNCHECKED_CAST")
        val DIFF_CALLBACK = AlnotixItemDiffCallback(5) as DiffUtil.ItemCallback<PrayerTimeModel>
    }

    /**
     * The class is inner so the click handlers can reach getItem and listener on the enclosing
     * adapter. Handlers are set once per holder and read the position at click time, so a recycled
     * holder acts on the row it now shows.
     */
    inner class PrayerViewHolder(val binding: ItemPrayerTimeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.prayItemTopConstraint.setOnClickListener(DebouncedClickListener(500) {
                // NO_POSITION means the holder is not bound to an adapter position, so the click
                // is dropped.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    if (listener != null) {
                        val item = getItem(bindingAdapterPosition) as PrayerTimeModel
                        Log.d("PrayerTimeTag", "onPrayerItemClick: Prayer Clicked = $bindingAdapterPosition ")
                    }
                }
            })

            binding.alarmEnableButton.setOnClickListener(DebouncedClickListener(500) {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    if (listener != null) {
                        val item = getItem(bindingAdapterPosition) as PrayerTimeModel

                        // The cast throws ClassCastException for any other PrayerClickListener.
                        // The position is read once, so the toggle and the refresh use the same
                        // row.
                        val fragment: PrayerTimeFragment = listener as PrayerTimeFragment
                        val position = bindingAdapterPosition
                        // Ignore the toggle while the list is laying out or scrolling
                        if (!fragment.prayerRecyclerView.isComputingLayout &&
                            fragment.prayerRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            // From Android 12 exact alarms need extra permission checks
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                val context = fragment.context
                                // Each missing permission is reported by setting a flag on the
                                // fragment's view model, and the toggle is skipped. Exact-alarm
                                // scheduling is checked only after notification permission passes,
                                // and the alarm is toggled only when both pass.
                                if (context == null || !context.hasNotificationPermission()) {
                                    fragment.prayerViewModel.notificationPermissionRequired.value = true
                                } else {
                                    val alarmManager = fragment.alarmManager
                                    if (alarmManager == null || !alarmManager.canScheduleExactAlarms()) {
                                        fragment.prayerViewModel.exactAlarmPermissionRequired.value = true
                                    } else {
                                        // toggleAlarmForPrayer returns the new state, which is
                                        // stored on the model; notifyItemChanged then re-runs
                                        // onBindViewHolder for this row.
                                        item.isAlarmOn = fragment.toggleAlarmForPrayer(position)
                                        val prayerAdapter = fragment.prayerAdapter
                                        if (prayerAdapter != null) {
                                            prayerAdapter.notifyItemChanged(position)
                                        }
                                    }
                                }
                            } else {
                                // Below Android 12 the alarm is toggled without any permission
                                // check.
                                item.isAlarmOn = fragment.toggleAlarmForPrayer(position)
                                val prayerAdapter2 = fragment.prayerAdapter
                                if (prayerAdapter2 != null) {
                                    prayerAdapter2.notifyItemChanged(position)
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    override fun onBindViewHolder(holder: PrayerViewHolder, position: Int) {
        val item = getItem(position) as PrayerTimeModel?
        if (item != null) {
            // For the current prayer, the label and icon tint change from textColor to
            // colorPrimary, and the row takes the green background instead of the grey one.
            val isNow = item.isPrayerNow

            val binding: ItemPrayerTimeBinding = holder.binding
            val context = binding.root.context
            binding.label.setTextColor(
                if (isNow) binding.root.context.resources.getColor(R.color.colorPrimary) else binding.root.context.resources.getColor(
                    R.color.textColor
                )
            )
            binding.prayItemTopConstraint.setBackgroundResource(
                if (isNow) R.drawable.bg_button_cardview_ripple_background_green_with_color else R.drawable.bg_button_cardview_ripple_background_grey_with_color
            )
            val colorFilter = if (isNow) ColorResolver.resolve(
                context,
                R.color.colorPrimary
            ) else ColorResolver.resolve(context, R.color.textColor)
            ImageViewCompat.setImageTintList(binding.image, ColorStateList.valueOf(colorFilter))
            binding.label.setText(item.prayerName)
            val format: TimeFormat = prayerSharedPrefManager.getTimeFormat()
            // The time is shown without its am/pm marker; in the first format the marker goes to its own view
            when (format.ordinal) {
                // For example, a prayerTime of "5:12 am" shows "5:12" in footer and amText in
                // card. A time that ends in neither marker keeps the card's previous text and
                // leaves the card visible.
                0 -> {
                    binding.footer.setText(
                        item.prayerTime.removeSuffix("am").removeSuffix("AM").removeSuffix("pm")
                            .removeSuffix("PM").trim()
                    )
                    if (item.prayerTime.endsWith("am", true)) binding.card.setText(amText)
                    else if (item.prayerTime.endsWith("pm", true)) binding.card.setText(pmText)
                    binding.card.setVisibility(View.VISIBLE)
                }

                else -> {
                    // Any other format shows the same stripped time and hides the marker view.
                    binding.footer.setText(
                        item.prayerTime.removeSuffix("am").removeSuffix("AM").removeSuffix("pm")
                            .removeSuffix("PM").trim()
                    )
                    binding.card.setVisibility(View.GONE)
                }
            }

            val isNeedToNotify = item.isPrayerNow
            val p: SharedPreferences = prayerSharedPrefManager.getPrefs()
            val isAlarmOn: Boolean
            // Alarm settings are stored per prayer, in list order
            isAlarmOn = when (position) {
                0 -> p.getBoolean("alarm_prayer_fajr", false)
                1 -> p.getBoolean("alarm_prayer_dhuhr", false)
                2 -> p.getBoolean("alarm_prayer_asr", false)
                3 -> p.getBoolean("alarm_prayer_maghrib", false)
                4 -> p.getBoolean("alarm_prayer_isha", false)
                else -> false
            }
            val alarmDrawable: Int
            // Both halves of the condition require isAlarmOn, so the on drawable is used exactly
            // when the stored flag is true, whatever isPrayerNow is.
            alarmDrawable =
                if ((isAlarmOn && isNeedToNotify) || (isAlarmOn && !isNeedToNotify)) R.drawable.btn_alarm_on else R.drawable.btn_alarm_r
            Glide.with(binding.root.context).load(alarmDrawable)
                .into(binding.alarmEnableButton)
            Glide.with(binding.root.context).load(item.prayerIconRes).into(binding.image)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrayerViewHolder {
        val binding = ItemPrayerTimeBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        // The labels are read again each time a holder is created, and every row shares these
        // adapter-wide values.
        amText = binding.root.context.getString(R.string.am)
        pmText = binding.root.context.getString(R.string.pm)
        return PrayerViewHolder(binding)
    }
}
