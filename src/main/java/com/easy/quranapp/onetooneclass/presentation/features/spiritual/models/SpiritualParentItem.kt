/*
 * Groups up to four optional lists of audio items under a parent type and writes them into a
 * Parcel. Each list becomes a presence flag and, when present, its size followed by each item
 * written inline through SpiritualAudiosItem.writeToParcel. The items therefore carry no creator
 * header of their own.
 */
package com.easy.quranapp.onetooneclass.presentation.features.spiritual.models

import android.os.Parcel
import android.os.Parcelable
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualParentType
import app.parcel.creators.ParcelCreatorDispatcher

data class SpiritualParentItem(
    val type: SpiritualParentType,
    val quranList: List<SpiritualAudiosItem>? = null,
    val dhikrList: List<SpiritualAudiosItem>? = null,
    val darsList: List<SpiritualAudiosItem>? = null,
    val favoriteList: List<SpiritualAudiosItem>? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The type name comes first. The lists follow in the fixed order quran, dhikr, dars,
        // favorite, and any reader must mirror that order.
        dest.writeString(type.name)
        // A null list writes a single 0. An empty list writes 1 then a size of 0, so the two cases
        // stay distinct.
        if (quranList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(quranList.size)
            // For example, two items produce 1, 2, then each item's eight values back to back. A
            // reader needs the size to know how many items to consume.
            for (item in quranList) item.writeToParcel(dest, flags)
        }
        if (dhikrList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(dhikrList.size)
            for (item in dhikrList) item.writeToParcel(dest, flags)
        }
        if (darsList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(darsList.size)
            for (item in darsList) item.writeToParcel(dest, flags)
        }
        if (favoriteList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(favoriteList.size)
            for (item in favoriteList) item.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        // Shared creator; the index selects this type
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = ParcelCreatorDispatcher(5) as Parcelable.Creator<SpiritualParentItem>
    }
}
