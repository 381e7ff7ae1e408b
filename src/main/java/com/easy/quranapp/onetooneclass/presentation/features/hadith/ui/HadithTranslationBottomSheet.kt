/*
 * Builds a bottom sheet in code with one text row per language; tapping a row saves that language
 * code, closes the sheet and reports the code back.
 */
package com.easy.quranapp.onetooneclass.presentation.features.hadith.ui

import android.app.Activity
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.easy.quranapp.onetooneclass.R
import com.google.android.material.bottomsheet.BottomSheetDialog

// Lets the user pick the content language; the choice is stored and handed to onSelected
fun showHadithTranslationBottomSheet(activity: Activity, onSelected: (String) -> Unit) {
    val dialog = BottomSheetDialog(activity)
    val list = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    // Only English and Urdu are offered; the code, not the label, is what gets saved and passed
    // on.
    for ((code, label) in listOf("en" to R.string.lang_english, "ur" to R.string.lang_urdu)) {
        list.addView(TextView(activity).apply {
            text = activity.getString(label)
            textSize = 18f
            // These padding values are raw pixels, not dp.
            setPadding(48, 36, 48, 36)
            setOnClickListener {
                // apply() updates the in-memory preferences at once, so onSelected can already
                // read the new code even though the disk write finishes later.
                activity.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit()
                    .putString("content_language_code", code).apply()
                dialog.dismiss()
                onSelected(code)
            }
        })
    }
    dialog.setContentView(list)
    dialog.show()
}
