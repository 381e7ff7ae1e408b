/*
 * Lists favourite entries under section headers, rebuilding the whole list from the view model's
 * favorites each time they emit. Item taps come back through the SixteenlineItemActions methods
 * that this fragment implements. Opening an item navigates to the display screen at its page, and
 * removing one goes to the view model by id.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.ixrerel.ui

import actions.SixteenlineItemActions
import app.ixrerel.adapter.IxrerelMixedAdapter
import app.ui.items.Header as HeaderItem
import app.ui.items.Item as IxrerelItem
import app.ui.items.ListItem
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.data.database.ixrerel.entities.IxrerelEntity
import app.binding.FragmentIxrerelFavoriteBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioDependencyFactory
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated

class IxrerelFavoriteFragment :
    ViewBindingFragment<FragmentIxrerelFavoriteBinding>(FragmentIxrerelFavoriteBinding::inflate),
    SixteenlineItemActions {
    private val adapter by lazy {
        IxrerelMixedAdapter(this)
    }

    private val koinManager: DIComponent by lazy(AudioDependencyFactory(17))

    override fun initContent() {
        binding.list.adapter = adapter
        koinManager.ixreRelViewModel.favorites.observe(viewLifecycleOwner) { favorites ->
            // Favourite juz first, then favourite surahs, each under its header.
            val items = ArrayList<ListItem>()
            // Entries whose category is exactly "SURAH" go to surahs; every other category,
            // including unknown ones, lands under juz.
            val (surahs, juz) = favorites.partition { it.category == "SURAH" }
            if (juz.isNotEmpty()) {
                items.add(HeaderItem(getString(R.string.juz)))
                juz.mapTo(items) { IxrerelItem(it) }
            }
            if (surahs.isNotEmpty()) {
                items.add(HeaderItem(getString(R.string.surahs)))
                surahs.mapTo(items) { IxrerelItem(it) }
            }
            // When favorites is empty, an empty list with no headers is submitted.
            adapter.submitList(items)
        }
    }

    override fun openPage(ixrerelEntity: IxrerelEntity) {
        // The page number travels as the display screen's navigation argument, and that screen
        // saves it as the current page before building its pager.
        launchWhenCreated(R.id.ixrerelQuranFragment, IxrerelToDisplayAction(ixrerelEntity.pageNumber))
    }

    override fun removeFromFavorites(ixrerelEntity: IxrerelEntity) {
        koinManager.ixreRelViewModel.removeFavorite(ixrerelEntity.id)
    }
}
