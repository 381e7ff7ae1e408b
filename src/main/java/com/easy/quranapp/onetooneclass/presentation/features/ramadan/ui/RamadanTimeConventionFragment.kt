/*
 * Lists the Ramadan prayer-time conventions, marks the stored one as selected, and saves a new
 * choice when one is picked. buildConventionItems combines lazily created maps with repository
 * values and hands the result to a ConventionItemAdapter. Selecting an item writes its name to
 * preferences and resubmits a freshly built list. For the custom convention it also navigates to
 * the custom angle screen.
 */
package com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui

import prayer.adapters.ConventionItemAdapter
import androidx.navigation.ActionOnlyNavDirections
import app.ui.fragment.ViewBindingFragment
import callback.ConventionClickListener
import click.DebouncedClickListener
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.databinding.FragmentPsTimeConventionBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.ComponentFactory
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated
import com.landavo.sonicopt.enums.PrayerTimeConvention
import app.prayer.ConventionItem

class RamadanTimeConventionFragment :
    ViewBindingFragment<FragmentPsTimeConventionBinding>(FragmentPsTimeConventionBinding::inflate), ConventionClickListener {

    /**
     * Resolved on first access and exposed through settingsManager as a DIComponent.
     */
    private val settingsManagerLazy = lazy(ComponentFactory(17))
    /**
     * The adapter and both maps are created on first use by RamadanTimeConventionAction with types
     * 0, 1 and 2. conventionSummaries decides which conventions appear and in what order.
     */
    private val conventionAdapter = lazy(RamadanTimeConventionAction(this, 0))
    private val conventionSummaries = lazy(RamadanTimeConventionAction(this, 1))
    private val conventionNames = lazy(RamadanTimeConventionAction(this, 2))

    val settingsManager: DIComponent
        get() = settingsManagerLazy.value as DIComponent

    override fun initContent() {
        binding!!.run {
            val convTitle = getStringOrEmpty(context, R.string.lbl_settings)
            footer.label.text = convTitle

            footer.btnBack.apply {
                setOnClickListener(
                    DebouncedClickListener(500L, RamadanTimeConventionAction(this@RamadanTimeConventionFragment, 3))
                )
            }

            // The adapter is attached to the list before the first submit, and both use the same
            // lazily created instance.
            list.adapter = conventionAdapter.value as ConventionItemAdapter
            (conventionAdapter.value as ConventionItemAdapter).submit(buildConventionItems())
        }
    }

    override fun onConventionSelected(item: ConventionItem) {
        val settings = settingsManager.getQuranRepository()
        val convention = item.convention
        val editor = settings.prefs.edit()
        // Stored under the enum constant's name. apply() updates the in-memory preferences at once
        // and writes to disk in the background.
        editor.putString("prayer_time_convention_ramadan", convention.name)
        editor.apply()

        (conventionAdapter.value as ConventionItemAdapter).submit(buildConventionItems())

        // Picking CUSTOM saves it like any other convention and additionally opens the custom
        // angle screen.
        if (convention == PrayerTimeConvention.CUSTOM) {
            launchWhenCreated(
                R.id.ramadanTimeConventionFragment,
                ActionOnlyNavDirections(R.id.action_ramadanTimeConventionFragment_to_ramadanCustomAngleFragment)
            )
        }
    }

    /**
     * Produces one item per entry of the summaries map, in that map's iteration order, so
     * conventions absent from it are not listed. An item's selected flag is true only when its
     * convention equals the stored one, and because map keys are unique at most one item is
     * marked.
     */
    fun buildConventionItems(): ArrayList<ConventionItem> {
        val settings = settingsManager.getQuranRepository()
        val selected = settings.prayerTimeConventionRamadan
        val summaries = conventionSummaries.value as Map<PrayerTimeConvention, String>
        val items = ArrayList<ConventionItem>(summaries.size)
        for ((convention, subtitle) in summaries) {
            // For CUSTOM the detail text is built from the stored angles: with 18 and 17 stored it
            // reads the Fajr label, 18°, then the Isha label, 17°.
            val item = if (convention == PrayerTimeConvention.CUSTOM) {
                ConventionItem(
                    convention,
                    subtitle,
                    "${getStringOrEmpty(activity, R.string.txt_fajr_angle)}: ${settings.customFajrAngleRamadan}°, " +
                            "${getStringOrEmpty(activity, R.string.txt_isha_angle)}: ${settings.customIshaAngleRamadan}°",
                    convention == selected
                )
            } else {
                // A convention missing from conventionNames gets an empty string rather than null.
                ConventionItem(
                    convention,
                    subtitle,
                    (conventionNames.value as Map<PrayerTimeConvention, String>)[convention] ?: "",
                    convention == selected
                )
            }
            items.add(item)
        }
        return items
    }
}
