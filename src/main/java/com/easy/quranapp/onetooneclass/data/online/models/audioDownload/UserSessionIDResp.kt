/*
 * Session response: success must be given when built in Kotlin, whereas message and sessionId
 * default to null if omitted.
 */
package com.easy.quranapp.onetooneclass.data.online.models.audioDownload

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class UserSessionIDResp(
    @SerializedName("success")
    var success : Boolean,

    @SerializedName("message")
    var message : String? = null,

    @SerializedName("sessionId")
    val sessionId: String? = null
) : Serializable
