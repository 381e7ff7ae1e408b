/*
 * Shows and edits per-prayer minute corrections for Fajr, Dhuhr, Asr, Maghrib and Isha. On setup,
 * each stored correction is read from the repository and shown with the localized minute word.
 * Each prayer button opens the same picker through showMinutePickerDialog. The picker hands back a
 * signed minute count through a callback, and each callback saves it with the matching repository
 * setter, asks the shared activity view model to recompute prayer times, and rewrites that
 * prayer's label.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import android.util.Range
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import databinding.FragmentPsManualCorrectionBinding
import di.ActivityPrayerViewModel
import views.debounceClick

class ManualCorrectionFragment : ViewBindingFragment<FragmentPsManualCorrectionBinding>(
    FragmentPsManualCorrectionBinding::inflate
) {

    val koinManager: DIComponent by lazy { DIComponent() }
    val viewModel: ActivityPrayerViewModel by activityViewModels()


    /**
     * Gives the binding only while the fragment's view exists, and null otherwise.
     */
    val viewBinding: FragmentPsManualCorrectionBinding?
        get() = if (view != null) binding else null

    override fun initContent() {
        with(binding) {
            footer.labelTv.text = context.getStringOrEmpty(R.string.manual_correction)
            // One repository instance is read for all five labels; the click handlers below fetch
            // it again at confirm time.
            val prefs = koinManager.getQuranRepository()

            fajrValue.text =
                "${prefs.getFajrCorrectionMinutes()} ${activity.getStringOrEmpty(R.string.minute)}"
            dhuhrValue.text =
                "${prefs.getDhuhrCorrectionMinutes()} ${activity.getStringOrEmpty(R.string.minute)}"
            asrValue.text =
                "${prefs.getAsrCorrectionMinutes()} ${activity.getStringOrEmpty(R.string.minute)}"
            maghribValue.text =
                "${prefs.getMaghribCorrectionMinutes()} ${activity.getStringOrEmpty(R.string.minute)}"
            ishaValue.text =
                "${prefs.getIshaCorrectionMinutes()} ${activity.getStringOrEmpty(R.string.minute)}"


            // Pops the back stack only while the fragment is attached to an activity.
            footer.btnBack.debounceClick(500L) { activity?.let { findNavController().popBackStack() } }

            // All five buttons follow this pattern: store the picked minutes, recompute prayer
            // times, then relabel, so a pick of -5 shows as "-5" followed by the localized minute
            // word.
            btnFajrMinute.debounceClick(500L) { showMinutePickerDialog("Fajr") { value ->
                koinManager.getQuranRepository().setFajrCorrectionMinutes(value)
                viewModel.updatePrayerTimes()
                fajrValue.text =    "$value ${requireContext().getStringOrEmpty(R.string.minute)}"  }
            }
            btnDhuhrMinute.debounceClick(500L) { showMinutePickerDialog("Dhuhr") { value ->
                koinManager.getQuranRepository().setDhuhrCorrectionMinutes(value)
                viewModel.updatePrayerTimes()
                dhuhrValue.text = "$value ${requireContext().getStringOrEmpty(R.string.minute)}" }
            } // "Dhuhr" time picker dialog show
            btnAsrMinute.debounceClick(500L) { showMinutePickerDialog("Asr") { value ->
                koinManager.getQuranRepository().setAsrCorrectionMinutes(value)
                viewModel.updatePrayerTimes()
                asrValue.text =     "$value ${requireContext().getStringOrEmpty(R.string.minute)}" }
            }     // "Asr" time picker dialog show
            btnMaghribMinute.debounceClick(500L) { showMinutePickerDialog("Maghrib") { value ->
                koinManager.getQuranRepository().setMaghribCorrectionMinutes(value)
                viewModel.updatePrayerTimes()
                maghribValue.text = "$value ${requireContext().getStringOrEmpty(R.string.minute)}"}
            }    // "Maghrib" time picker dialog show
            btnIshaMinute.debounceClick(500L) { showMinutePickerDialog("Isha") { value ->
                koinManager.getQuranRepository().setIshaCorrectionMinutes(value)
                viewModel.updatePrayerTimes()
                ishaValue.text =    "$value ${requireContext().getStringOrEmpty(R.string.minute)}"}
            }  // "Isha" time picker dialog show
        }
    }

    /**
     * Opens a picker spanning -60 to 60 minutes and passes the confirmed correction to
     * onTimeSelected.
     */
    private fun showMinutePickerDialog(prayerName: String, onTimeSelected: (Int) -> Unit) {
        // intRange.lower is added to the confirmed value, so that value is treated as an offset
        // from the lower bound: 0 becomes -60, 60 becomes 0 and 120 becomes 60 before the callback
        // runs.
        val intRange = Range(-60, 60)

        requireContext().createNumberPickerDialog(
            intRange = intRange,
            stringRange = Range(-60, 60),
            displayedValues = null)
            .setDialogTitle(requireContext().getStringOrEmpty(R.string.correction_time))
            .setDefaultValue(0)
            .setCancelButtonLabel(requireContext().getStringOrEmpty(R.string.cancel_btn))
            .setConfirmButtonLabel(requireContext().getStringOrEmpty(R.string.ok_btn))
            .setOnConfirmListener{ value ->
                onTimeSelected(intRange.lower + value) }
            .toCompose()
            .show()
    }

}
