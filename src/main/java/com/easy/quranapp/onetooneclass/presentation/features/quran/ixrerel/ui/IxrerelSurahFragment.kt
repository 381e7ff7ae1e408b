/*
 * Lists surah entries from the view model and handles item actions. The fragment itself is the
 * adapter's listener, so tapping an entry opens the display at its page and deleting one sends its
 * id to the view model.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.ixrerel.ui

import app.ixrerel.adapter.IxrerelAdapter
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.data.database.ixrerel.entities.IxrerelEntity
import com.easy.quranapp.onetooneclass.databinding.FragmentSixteenlineSurahBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated
import listener.SixteenlineItemActions

class IxrerelSurahFragment :
    ViewBindingFragment<FragmentSixteenlineSurahBinding>(FragmentSixteenlineSurahBinding::inflate),
    SixteenlineItemActions {
    private val koinManager: DIComponent by lazy { DIComponent() }
    private val adapter: IxrerelAdapter by lazy { IxrerelAdapter(this) }

    override fun initContent() {

        binding!!.list.adapter = adapter

        // Observed on the view lifecycle, so updates stop with the view rather than with the
        // fragment.
        koinManager.ixreRelViewModel.surahList.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

    }

    override fun navigateToPage(entity: IxrerelEntity) {
        val action = IxrerelToDisplayAction(entity.pageNumber)
        launchWhenCreated(R.id.ixrerelQuranFragment, action)
    }

    override fun delete(entity: IxrerelEntity) {
        koinManager.ixreRelViewModel.delete(entity.id)
    }
}
