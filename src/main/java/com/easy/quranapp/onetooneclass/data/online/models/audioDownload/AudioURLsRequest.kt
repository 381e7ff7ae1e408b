/*
 * Request body whose SerializedName annotations let Gson write surahNumbers as surahNumber,
 * qariName as qari and quranFormat as format; all fields default to null.
 */
package com.easy.quranapp.onetooneclass.data.online.models.audioDownload

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class AudioURLsRequest(
    @SerializedName("surahNumber")
    val surahNumbers: List<Int>? = null,

    @SerializedName("fetchType")
    val fetchType: String? = null,

    @SerializedName("qari")
    val qariName: String? = null,

    @SerializedName("format")
    val quranFormat: String?=null
) : Serializable
