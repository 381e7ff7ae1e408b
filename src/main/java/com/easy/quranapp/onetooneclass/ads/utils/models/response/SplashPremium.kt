/*
 * Holds an on/off flag and an integer counter mapped from the JSON keys "isEnabled" and "counter",
 * and writes them into a Parcel as two ints in declaration order.
 */
package com.easy.quranapp.onetooneclass.ads.utils.models.response

import android.os.Parcel
import android.os.Parcelable
import app.parcel.creators.ParcelCreatorDispatcher
import com.google.gson.annotations.SerializedName

data class SplashPremium(
    @field:SerializedName("isEnabled")
    var isEnabled: Boolean,
    @field:SerializedName("counter")
    var counter: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, isEnabled true with counter 3 writes 1 and then 3, while false writes 0
        // first.
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeInt(counter)
    }

    companion object {
        // Shared creator; the number selects this class
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<SplashPremium> =
            ParcelCreatorDispatcher(26) as Parcelable.Creator<SplashPremium>
    }
}
