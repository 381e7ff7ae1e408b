/*
 * Lists the prayer time calculation conventions and lets the user pick one. Titles and subtitles
 * come from two lazily built resource maps. buildConventionItems turns them into items and marks
 * the stored selection, and the adapter reports taps back through onConventionSelected. A tap
 * stores the convention, submits a rebuilt list and refreshes the activity-scoped view model. For
 * CUSTOM only, it also opens the custom angle screen.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import prayer.adapters.ConventionItemAdapter
import androidx.fragment.app.activityViewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.databinding.FragmentPsTimeConventionBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated
import com.landavo.sonicopt.enums.PrayerTimeConvention
import debounce.DebouncedClickListener
import app.prayer.ConventionItem
import di.ActivityPrayerViewModel
import callbacks.ConventionClickListener

class TimeConventionFragment : ViewBindingFragment<FragmentPsTimeConventionBinding>(FragmentPsTimeConventionBinding::inflate), ConventionClickListener {

    /**
     * Created on first use. Every read and write of the stored convention and the custom angles
     * goes through its quranRepository.
     */
    private val preferencesManager by lazy { DIComponent() }

    /**
     * The fragment itself is passed as the ConventionClickListener, so taps land in
     * onConventionSelected. As a fragment field, the adapter outlives each view, which is why
     * onDestroyView detaches it.
     */
    private val adapter by lazy { ConventionItemAdapter(this) }

    /**
     * Scoped to the activity, so refresh reaches the instance shared with other fragments of that
     * activity rather than one tied to this fragment.
     */
    private val viewModel by activityViewModels<ActivityPrayerViewModel>()

    /**
     * mapOf keeps insertion order, so the order of these 14 entries is the order of the rows in
     * the list. The map is built lazily with requireContext, so it must first be read while the
     * fragment is attached.
     */
    private val conventionNames: Map<PrayerTimeConvention, String> by lazy {
        mapOf(
            PrayerTimeConvention.MWL             to getStringOrEmpty(requireContext(), R.string.prayer_mwl_title),
            PrayerTimeConvention.ISNA            to getStringOrEmpty(requireContext(), R.string.prayer_isna_title),
            PrayerTimeConvention.EGYPTIAN        to getStringOrEmpty(requireContext(), R.string.prayer_egypt_title),
            PrayerTimeConvention.MAKKAH          to getStringOrEmpty(requireContext(), R.string.prayer_makkah_title),
            PrayerTimeConvention.KARACHI         to getStringOrEmpty(requireContext(), R.string.prayer_karachi_title),
            PrayerTimeConvention.TEHRAN          to getStringOrEmpty(requireContext(), R.string.prayer_tehran_title),
            PrayerTimeConvention.JAFARI          to getStringOrEmpty(requireContext(), R.string.prayer_jafari_title),
            PrayerTimeConvention.GULF            to getStringOrEmpty(requireContext(), R.string.prayer_gulf_title),
            PrayerTimeConvention.KUWAIT          to getStringOrEmpty(requireContext(), R.string.prayer_kuwait_title),
            PrayerTimeConvention.QATAR           to getStringOrEmpty(requireContext(), R.string.prayer_qatar_title),
            PrayerTimeConvention.TURKEY          to getStringOrEmpty(requireContext(), R.string.prayer_turkey_title),
            PrayerTimeConvention.MOROCCO         to getStringOrEmpty(requireContext(), R.string.prayer_morocco_title),
            PrayerTimeConvention.FRANCE          to getStringOrEmpty(requireContext(), R.string.prayer_france_title),
            PrayerTimeConvention.CUSTOM          to getStringOrEmpty(requireContext(), R.string.prayer_custom_title),
        )
    }

    /**
     * The CUSTOM entry here is never displayed, because buildConventionItems builds that subtitle
     * from the stored angles instead.
     */
    private val conventionSummaries: Map<PrayerTimeConvention, String> by lazy {
        mapOf(
            PrayerTimeConvention.MWL           to getStringOrEmpty(requireContext(), R.string.prayer_mwl_sub),
            PrayerTimeConvention.ISNA          to getStringOrEmpty(requireContext(), R.string.prayer_isna_sub),
            PrayerTimeConvention.EGYPTIAN      to getStringOrEmpty(requireContext(), R.string.prayer_egypt_sub),
            PrayerTimeConvention.MAKKAH        to getStringOrEmpty(requireContext(), R.string.prayer_makkah_sub),
            PrayerTimeConvention.KARACHI       to getStringOrEmpty(requireContext(), R.string.prayer_karachi_sub),
            PrayerTimeConvention.TEHRAN        to getStringOrEmpty(requireContext(), R.string.prayer_tehran_sub),
            PrayerTimeConvention.JAFARI        to getStringOrEmpty(requireContext(), R.string.prayer_jafari_sub),
            PrayerTimeConvention.GULF          to getStringOrEmpty(requireContext(), R.string.prayer_gulf_sub),
            PrayerTimeConvention.KUWAIT        to getStringOrEmpty(requireContext(), R.string.prayer_kuwait_sub),
            PrayerTimeConvention.QATAR         to getStringOrEmpty(requireContext(), R.string.prayer_qatar_sub),
            PrayerTimeConvention.TURKEY        to getStringOrEmpty(requireContext(), R.string.prayer_turkey_sub),
            PrayerTimeConvention.MOROCCO       to getStringOrEmpty(requireContext(), R.string.prayer_morocco_sub),
            PrayerTimeConvention.FRANCE        to getStringOrEmpty(requireContext(), R.string.prayer_france_sub),
            PrayerTimeConvention.CUSTOM        to getStringOrEmpty(requireContext(), R.string.prayer_custom_sub),
        )
    }

    override fun initContent() {
        binding.apply {
            footer.firstLabel.text = getStringOrEmpty(requireContext(), R.string.header_title_calculation_method)
            footer.btnBack.setOnClickListener(DebouncedClickListener(500L) { findNavController().navigateUp() })
            list.adapter = adapter
            adapter.submitList(buildConventionItems())
        }
    }

    /**
     * Reads the stored convention once and marks only the item equal to it as selected. For CUSTOM
     * the subtitle is built from the current angles: Fajr 18.0 and Isha 17.0 give the fajr label,
     * ": 18.0°, ", the isha label and ": 17.0°". A new ArrayList is returned on each call.
     */
    private fun buildConventionItems(): ArrayList<ConventionItem> {
        val activeConvention = preferencesManager.quranRepository.prayerTimeConvention
        return ArrayList(
            conventionNames.map { (convention, title) ->
                ConventionItem(
                    convention  = convention,
                    title       = title,
                    subtitle    = if (convention == PrayerTimeConvention.CUSTOM) {
                        "${getStringOrEmpty(requireActivity(), R.string.prayer_custom_fajr_isha)}: ${preferencesManager.quranRepository.customFajrAngle}°, ${getStringOrEmpty(requireActivity(), R.string.prayer_custom_isha)}: ${preferencesManager.quranRepository.customIshaAngle}°"
                    } else conventionSummaries[convention].orEmpty(),
                    isSelected  = convention == activeConvention
                )
            }
        )
    }

    /**
     * The convention is stored first so that the rebuilt list marks the tapped item, and refresh
     * runs only after that store.
     */
    override fun onConventionSelected(item: ConventionItem) {
    preferencesManager.quranRepository.prayerTimeConvention = item.convention

        // Rebuild with fresh selection state, then refresh
        adapter.submitList(buildConventionItems())
        viewModel.refresh()
        // Only CUSTOM navigates, to the custom angle screen. launchWhenCreated is given this
        // screen's destination id together with the action.
        if (item.convention == PrayerTimeConvention.CUSTOM) {
            launchWhenCreated(R.id.prayerTimeConventionFragment, ActionOnlyNavDirections(R.id.action_prayerTimeConventionFragment_to_customAngleFragment))
        }
    }

    /**
     * The adapter field lives as long as the fragment, so it is cleared from the RecyclerView
     * before super tears down the view.
     */
    override fun onDestroyView() {
        binding.list.adapter = null
        super.onDestroyView()
    }
}
