/*
 * Bundles a ProductType with a product id, plan id and price as a Parcelable. The enum is stored
 * as its constant name and restored by valueOf before the three strings are read back in write
 * order.
 */
package com.easy.quranapp.onetooneclass.billing.model

import android.os.Parcel
import android.os.Parcelable
import com.hypersoft.billing.dataClasses.ProductType

data class SupportProductDetail(
    val productType: ProductType,
    var productId: String,
    var planId: String,
    var price: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum goes first, as its name string, so createFromParcel must consume it before the
        // three string fields.
        parcel.writeString(productType.name)
        parcel.writeString(productId)
        parcel.writeString(planId)
        parcel.writeString(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupportProductDetail> =
            object : Parcelable.Creator<SupportProductDetail> {
                // valueOf throws IllegalArgumentException when the first string read matches no
                // ProductType constant. The remaining reads mirror the write order of productId,
                // planId and price.
                override fun createFromParcel(parcel: Parcel): SupportProductDetail =
                    SupportProductDetail(
                        ProductType.valueOf(parcel.readString()!!),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                    )

                override fun newArray(size: Int): Array<SupportProductDetail?> = arrayOfNulls(size)
            }
    }
}
