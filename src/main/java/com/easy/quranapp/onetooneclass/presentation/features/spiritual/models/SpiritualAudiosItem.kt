/*
 * Holds one spiritual audio entry and writes it into an Android Parcel as six strings followed by
 * two int flags. Nothing here reads a parcel back; the companion's CREATOR comes from a shared
 * dispatcher, so the writing here and that reading must agree field by field.
 */
package com.easy.quranapp.onetooneclass.presentation.features.spiritual.models

import android.os.Parcel
import android.os.Parcelable
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualType
import json.JsonKey
import app.parcel.creators.ParcelCreatorDispatcher

data class SpiritualAudiosItem(
    @JsonKey("id")
    var id: String,
    @JsonKey("title")
    var title: String,
    @JsonKey("type")
    var type: SpiritualType,
    @JsonKey("durationTitle")
    var durationTitle: String,
    @JsonKey("thumbnail")
    var thumbnail: String,
    @JsonKey("audioLink")
    var soundURL: String,

    var isFavorite: Boolean = false,
    var isAudioPlaying: Boolean = false,
) : Parcelable {

    /**
     * Fields go out in declaration order, and any reader must take them in the same sequence.
     * Reordering or adding a write shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        // Only the enum constant's name is stored. Renaming a SpiritualType constant leaves
        // parcels written before the rename unreadable as that type.
        dest.writeString(type.name)
        dest.writeString(durationTitle)
        dest.writeString(thumbnail)
        dest.writeString(soundURL)
        // Booleans are written as 1 or 0. For example, a favorite item that is not playing ends
        // with 1 then 0.
        dest.writeInt(if (isFavorite) 1 else 0)
        dest.writeInt(if (isAudioPlaying) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        // Shared creator; the index selects this type
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = ParcelCreatorDispatcher(4) as Parcelable.Creator<SpiritualAudiosItem>
    }
}
