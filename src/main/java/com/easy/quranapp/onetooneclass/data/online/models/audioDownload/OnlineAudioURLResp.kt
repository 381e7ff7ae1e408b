/*
 * Gson maps this response's data array onto filesList and qari onto qariName; every field is
 * nullable, so callers must check success and null before reading entries.
 */
package com.easy.quranapp.onetooneclass.data.online.models.audioDownload

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class OnlineAudioURLResp(
    @SerializedName("success")
    val success: Boolean? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("qari")
    val qariName:String?=null,

    @SerializedName("data")
    val filesList: List<OnlineSuraURLModel>?=null,

    @SerializedName("sessionId")
    val sessionId: String? = null,
) : Serializable
