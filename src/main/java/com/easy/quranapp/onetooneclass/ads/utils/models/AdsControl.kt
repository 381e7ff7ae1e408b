/*
 * Carries an optional ad entry together with purchase and connectivity flags, and writes them into
 * an Android Parcel. The ad goes first behind a 0/1 presence marker, then the two flags as ints. A
 * reader must take values back in this same order.
 */
package com.easy.quranapp.onetooneclass.ads.utils.models

import android.os.Parcel
import android.os.Parcelable
import com.easy.quranapp.onetooneclass.ads.utils.models.response.Ads
import app.parcel.creators.ParcelCreatorDispatcher

data class AdsControl(
    val ads: Ads? = null,
    var isAppPurchased: Boolean,
    var isInternetConnected: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val ads = this.ads
        // A lone 0 means no ad, while 1 is followed by the ad's string, int and string from
        // Ads.writeToParcel.
        if (ads == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ads.writeToParcel(dest, flags)
        }
        // Each flag is written as 1 for true and 0 for false.
        dest.writeInt(if (isAppPurchased) 1 else 0)
        dest.writeInt(if (isInternetConnected) 1 else 0)
    }

    companion object {
        // Shared creator; the number selects this class
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<AdsControl> =
            ParcelCreatorDispatcher(22) as Parcelable.Creator<AdsControl>
    }
}
