package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import android.app.AlertDialog
import android.content.Context
import android.util.Range
import android.widget.NumberPicker

/**
 * A picker over the positions 0..(upper - lower) of intRange, labelled by displayedValues or by the
 * numbers of stringRange.
 */
fun Context.createNumberPickerDialog(
    intRange: Range<Int>,
    stringRange: Range<Int>,
    displayedValues: Array<String>?
) = NumberPickerDialogBuilder(
    this, intRange, displayedValues ?: (stringRange.lower..stringRange.upper).map { it.toString() }.toTypedArray()
)

/**
 * The default value is given in intRange's numbers; the confirm listener gets the picked position,
 * so position 0 stands for intRange.lower.
 */
class NumberPickerDialogBuilder(
    private val context: Context,
    private val intRange: Range<Int>,
    private val labels: Array<String>
) {
    private var title = ""
    private var defaultValue = 0
    private var cancelLabel = ""
    private var confirmLabel = ""
    private var onConfirm: ((Int) -> Unit)? = null

    fun setDialogTitle(title: String) = apply { this.title = title }

    fun setDefaultValue(value: Int) = apply { defaultValue = value }

    fun setCancelButtonLabel(label: String) = apply { cancelLabel = label }

    fun setConfirmButtonLabel(label: String) = apply { confirmLabel = label }

    fun setOnConfirmListener(listener: (Int) -> Unit) = apply { onConfirm = listener }

    fun toCompose(): AlertDialog {
        val picker = NumberPicker(context)
        picker.minValue = 0
        picker.maxValue = intRange.upper - intRange.lower
        picker.displayedValues = labels
        picker.value = (defaultValue - intRange.lower).coerceIn(picker.minValue, picker.maxValue)
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setView(picker)
            .setNegativeButton(cancelLabel, null)
            .setPositiveButton(confirmLabel) { _, _ -> onConfirm?.invoke(picker.value) }
            .create()
    }
}
