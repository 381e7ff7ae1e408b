/*
 * Describes one ad entry mapped from JSON through Gson's keys "type", "isEnabled" and "adID", and
 * flattens it into a Parcel. Its fields go out in declaration order with no markers, so a reader
 * takes a string, an int and then a string.
 */
package com.easy.quranapp.onetooneclass.ads.utils.models.response

import android.os.Parcel
import android.os.Parcelable
import app.parcel.creators.ParcelCreatorDispatcher
import com.google.gson.annotations.SerializedName

data class Ads(
    @field:SerializedName("type")
    var type: String,
    @field:SerializedName("isEnabled")
    var isEnabled: Boolean,
    @field:SerializedName("adID")
    var adID: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // type and adID are non-null Kotlin strings, so no presence marker comes before them.
        dest.writeString(type)
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeString(adID)
    }

    companion object {
        // Shared creator; the number selects this class
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Ads> =
            ParcelCreatorDispatcher(24) as Parcelable.Creator<Ads>
    }
}
