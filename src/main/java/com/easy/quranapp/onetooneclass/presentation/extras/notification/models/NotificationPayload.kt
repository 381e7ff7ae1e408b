/*
 * Carries the data a notification screen shows and writes it to a Parcel as six strings in
 * declaration order, the type by its enum name. Reading it back is done by the shared CREATOR,
 * which has to read the values in the same order.
 */
package com.easy.quranapp.onetooneclass.presentation.extras.notification.models

import android.os.Parcel
import android.os.Parcelable
import app.parcel.MultiTypeParcelCreator
import com.easy.quranapp.onetooneclass.presentation.extras.notification.enums.NotificationType

data class NotificationPayload(
    val type: NotificationType,
    val toolbarTitle: String,
    val contentTitle: String? = null,
    val contentDetail: String? = null,
    val imageUrl: String? = null,
    val youtubeVideoId: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The optional fields may be written as null strings.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(toolbarTitle)
        dest.writeString(contentTitle)
        dest.writeString(contentDetail)
        dest.writeString(imageUrl)
        dest.writeString(youtubeVideoId)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationPayload> = MultiTypeParcelCreator(11) as Parcelable.Creator<NotificationPayload>
    }
}
