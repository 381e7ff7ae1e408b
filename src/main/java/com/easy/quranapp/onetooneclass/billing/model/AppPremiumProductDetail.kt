/*
 * Carries a product id, a plan id and two price strings as a Parcelable value. It can travel
 * inside an Intent or Bundle. writeToParcel flattens the four strings and CREATOR rebuilds them in
 * the same order.
 */
package com.easy.quranapp.onetooneclass.billing.model

import android.os.Parcel
import android.os.Parcelable

data class AppPremiumProductDetail(
    var productId: String,
    var planId: String,
    var price: String,
    var fullyPrice: String
) : Parcelable {

    /**
     * Writes in constructor order. All four fields are strings, so a change of order on only one
     * side would swap values silently.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(planId)
        parcel.writeString(price)
        parcel.writeString(fullyPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppPremiumProductDetail> =
            object : Parcelable.Creator<AppPremiumProductDetail> {
                // Each !! holds for parcels made by writeToParcel, because it only writes non-null
                // properties.
                override fun createFromParcel(parcel: Parcel): AppPremiumProductDetail =
                    AppPremiumProductDetail(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )

                override fun newArray(size: Int): Array<AppPremiumProductDetail?> = arrayOfNulls(size)
            }
    }
}
