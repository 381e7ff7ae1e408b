package com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.bottomsheet.SelectionRequest

class SelectionItem(val value: Double, val label: String, val isSelected: Boolean)

/**
 * A single-choice list of the request's items with the selected one marked; picking an item
 * closes the sheet and hands the item to onItemSelected.
 */
class SelectionBottomSheet(
    private val request: SelectionRequest? = null,
    private val onItemSelected: (SelectionItem) -> Unit = {}
) : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made again by the system after a rotation or a restore, the sheet has lost its request
        // and its caller, so it closes.
        if (request == null) {
            showsDialog = false
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireActivity())
            .setTitle(request!!.title)
            .setSingleChoiceItems(
                request.items.map { it.label }.toTypedArray(),
                request.items.indexOfFirst { it.isSelected }
            ) { dialog, which ->
                dialog.dismiss()
                onItemSelected(request.items[which])
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()

    fun show(manager: FragmentManager) = show(manager, "selection")
}
