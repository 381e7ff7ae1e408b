/*
 * Acts as a callback whose result depends on org. With 0, it shows the fragment's action dialog
 * and passes a new instance with org 2 as the dialog's action. With 1, it builds a
 * ViewModelFactory. With any other value, it deletes bookmark data.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import com.easy.quranapp.onetooneclass.MainApplication
import factories.ViewModelFactory

class LineByLineBookmarkAction(val fragment: LineByLineBookmarkFragment, private val org: Int) :
        () -> Any {
    override fun invoke(): Any {
        return when (org) {
            0 -> {
                (fragment.dialogManager.value as app.ui.dialog.ActionDialogController).showDialog(
                        fragment.requireActivity(),
                        LineByLineBookmarkAction(fragment, 2)
                )
                Unit
            }
            // This branch returns a factory rather than Unit, so callers must cast the Any result
            // to use it.
            1 -> ViewModelFactory(
                    (fragment.activity?.application as MainApplication).tertiaryLazy.value
            )
            else -> {
                fragment.viewModel.deleteAllBookMData(1)
                Unit
            }
        }
    }
}
