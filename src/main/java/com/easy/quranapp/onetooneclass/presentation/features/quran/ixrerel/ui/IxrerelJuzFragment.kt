/*
 * Shows the juz list from the view model in an adapter whose item callbacks come back to this
 * fragment. A tap opens the display screen at the item's page, and removal goes to the view model
 * by entity id.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.ixrerel.ui

import actions.SixteenlineItemActions
import app.ixrerel.adapter.IxrerelAdapter
import android.util.Log
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.data.database.ixrerel.entities.IxrerelEntity
import com.easy.quranapp.onetooneclass.databinding.FragmentSixteenlineJuzBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioDependencyFactory
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated

class IxrerelJuzFragment :
    ViewBindingFragment<FragmentSixteenlineJuzBinding>(FragmentSixteenlineJuzBinding::inflate),
    SixteenlineItemActions {
    private val adapter by lazy {
        IxrerelAdapter(this)
    }

    private val koinManager: DIComponent by lazy(AudioDependencyFactory(18))

    override fun initContent() {
        Log.d("checkCycle", "onViewCreated: IxrerelJuzFragment")

        binding.list.adapter = adapter
        // The observer is bound to the view's lifecycle owner, so each new view subscribes again,
        // and every emission replaces the whole list.
        koinManager.ixreRelViewModel.juz.observe(viewLifecycleOwner) { juz ->
            adapter.submitList(juz)
        }
    }

    override fun openPage(ixrerelEntity: IxrerelEntity) {
        launchWhenCreated(R.id.ixrerelQuranFragment, IxrerelToDisplayAction(ixrerelEntity.pageNumber))
    }

    override fun removeFromFavorites(ixrerelEntity: IxrerelEntity) {
        // Uses the same removal path as the favorites screen, by entity id.
        koinManager.ixreRelViewModel.removeFavorite(ixrerelEntity.id)
    }
}
