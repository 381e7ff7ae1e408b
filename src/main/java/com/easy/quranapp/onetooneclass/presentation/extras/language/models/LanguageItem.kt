/*
 * A language choice that can be put in a Bundle or Intent: three strings and a mutable selected
 * flag, written in a fixed order that a shared creator reads back.
 */
package com.easy.quranapp.onetooneclass.presentation.extras.language.models

import android.os.Parcel
import android.os.Parcelable
import app.parcel.creators.ParcelCreatorDispatcher

data class LanguageItem(
    val languageCode: String,
    val languageName: String,
    val languageFullName: String,
    var isSelected: Boolean
) : Parcelable {

    /**
     * Nothing written holds a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    // Three strings, then the selection as int 1 or 0, as ParcelCreatorDispatcher reads them.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(languageCode)
        dest.writeString(languageName)
        dest.writeString(languageFullName)
        dest.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        /**
         * The cast is unchecked because the dispatcher is not typed to LanguageItem; it holds only
         * if that dispatcher case builds LanguageItem objects.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<LanguageItem> =
            ParcelCreatorDispatcher(23) as Parcelable.Creator<LanguageItem>
    }
}
