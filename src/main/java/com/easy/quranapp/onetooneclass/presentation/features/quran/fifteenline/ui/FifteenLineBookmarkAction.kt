/*
 * A single callable whose caseIndex picks one of three bookmark actions. Index 0 returns a
 * ViewModelFactory built on the application's bookmark repository. Index 1 hands a case-2 action
 * to the fragment's ActionHelper. Any other index deletes all bookmark data through the fragment's
 * view model.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import com.easy.quranapp.onetooneclass.MainApplication
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.QuranBookMViewModel
import factory.ViewModelFactory
import helpers.ActionHelper

class FifteenLineBookmarkAction(
    val fragment: FifteenLineBookmarkFragment,
    val caseIndex: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (caseIndex) {
        0 -> (fragment.activity?.application as MainApplication)
            .quranBookMRepo
            .let { ViewModelFactory(it) }

        // Case 1 does not delete anything itself. The deletion runs only when ActionHelper.perform
        // invokes the wrapped case-2 action.
        1 -> {
            (fragment.actionHelper.value as ActionHelper)
                .perform(fragment.activity, FifteenLineBookmarkAction(fragment, 2))
            Unit
        }

        else -> {
            (fragment.bookmarkViewModel.value as QuranBookMViewModel).deleteAllBookMData(0)
            Unit
        }
    }
    }
}
