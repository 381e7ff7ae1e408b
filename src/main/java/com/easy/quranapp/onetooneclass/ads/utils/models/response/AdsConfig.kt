/*
 * Groups an optional SplashPremium and a list of Ads under the JSON keys "SplashPremium" and
 * "Ads", and writes both into a Parcel. Each nested object writes itself through its own
 * writeToParcel, so this layout is those layouts joined in order.
 */
package com.easy.quranapp.onetooneclass.ads.utils.models.response

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import app.parcel.creators.ParcelCreatorDispatcher
import com.google.gson.annotations.SerializedName

data class AdsConfig(
    @field:SerializedName("SplashPremium")
    var splashPremium: SplashPremium? = null,
    @field:SerializedName("Ads")
    var ads: ArrayList<Ads> = ArrayList<Ads>()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val splashPremium = this.splashPremium
        // Writes 0 when there is no SplashPremium; otherwise writes 1 and then its two ints.
        if (splashPremium == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            splashPremium.writeToParcel(dest, flags)
        }
        val ads = this.ads
        // The count goes first so a reader knows how many entries follow. For example, two ads
        // give 2 and then two string-int-string groups, while an empty list writes only 0.
        dest.writeInt(ads.size)
        for (item in ads) {
            item.writeToParcel(dest, flags)
        }
    }

    companion object {
        // Shared creator; the number selects this class
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<AdsConfig> =
            ParcelCreatorDispatcher(25) as Parcelable.Creator<AdsConfig>
    }
}
