/*
 * Carries one Ramadan entry through a Parcel. writeToParcel writes id, title and content in that
 * order, and CREATOR reads them back in the same order, so any change to the fields must change
 * both places together.
 */
package com.easy.quranapp.onetooneclass.presentation.features.ramadan.models

import android.os.Parcel
import android.os.Parcelable

data class RamadanItem(
    val id: String,
    val title: String,
    val content: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RamadanItem> = object : Parcelable.Creator<RamadanItem> {
            // A null string read from the parcel becomes an empty string, so every field of the
            // rebuilt item is non-null.
            override fun createFromParcel(parcel: Parcel): RamadanItem =
                RamadanItem(
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: ""
                )

            override fun newArray(size: Int): Array<RamadanItem?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(content)
    }
}
