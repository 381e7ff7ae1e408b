package com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui

import android.app.Activity
import android.app.AlertDialog

// A single-choice list; picking a row closes the dialog and hands its index to onPick
fun showRamadanChoiceDialog(activity: Activity?, title: String, labels: List<String>, selected: Int, onPick: (Int) -> Unit) {
    if (activity == null || activity.isFinishing || activity.isDestroyed) return
    AlertDialog.Builder(activity)
        .setTitle(title)
        .setSingleChoiceItems(labels.toTypedArray(), selected) { dialog, which ->
            dialog.dismiss()
            onPick(which)
        }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
