/*
 * Holds a favorite as an id and type string pair and lets it travel in a Parcel by writing both
 * strings in order; the companion CREATOR rebuilds instances through MultiTypeParcelCreator.
 */
package com.easy.quranapp.onetooneclass.data.database.alnotix.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.parcel.MultiTypeParcelCreator

@Keep
data class AlnotixFavoriteEntity(
    val id: String,
    val alnotixType: String
) : Parcelable {
    /**
     * Zero: the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order is the parcel layout; reading must follow id, then alnotixType.
        dest.writeString(id)
        dest.writeString(alnotixType)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = MultiTypeParcelCreator(14) as Parcelable.Creator<AlnotixFavoriteEntity>
    }
}
