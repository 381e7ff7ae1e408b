/*
 * Lets a favorite's id and type string be written to and rebuilt from an Android Parcel.
 */
package com.easy.quranapp.onetooneclass.data.database.spiritual.entities

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SpiritualFavoriteEntity(
    val id: String,
    val type: String,
) : Parcelable {

    /**
     * Writes id then type; createFromParcel must read them back in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpiritualFavoriteEntity> {
        /**
         * A null string read from the parcel becomes an empty string, so both fields stay
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel): SpiritualFavoriteEntity {
            return SpiritualFavoriteEntity(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
            )
        }

        override fun newArray(size: Int): Array<SpiritualFavoriteEntity?> {
            return arrayOfNulls(size)
        }
    }
}
