/*
 * Wraps a product id, a plan id, a price and a full price as a Parcelable. writeToParcel and the
 * CREATOR below form a matched pair that writes and reads the four strings in one fixed order.
 */
package com.easy.quranapp.onetooneclass.billing.model

import android.os.Parcel
import android.os.Parcelable

data class StudentProductDetail(
    var productId: String,
    var planId: String,
    var price: String,
    var fullyPrice: String
) : Parcelable {

    /**
     * The read order in createFromParcel must mirror this write order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(planId)
        parcel.writeString(price)
        parcel.writeString(fullyPrice)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StudentProductDetail> =
            object : Parcelable.Creator<StudentProductDetail> {
                override fun createFromParcel(parcel: Parcel): StudentProductDetail =
                    StudentProductDetail(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )

                override fun newArray(size: Int): Array<StudentProductDetail?> = arrayOfNulls(size)
            }
    }
}
