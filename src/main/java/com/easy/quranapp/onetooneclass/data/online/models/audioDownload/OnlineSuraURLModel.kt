/*
 * One data entry in OnlineAudioURLResp, giving a surah number, its list of file URLs and a zip
 * URL; any may be null.
 */
package com.easy.quranapp.onetooneclass.data.online.models.audioDownload

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class OnlineSuraURLModel(
    @SerializedName("surahNumber")
    val surahNumber: Int? = null,

    @SerializedName("files")
    val filesURL: List<String>? = null,

    @SerializedName("zip")
    val zipFileURL: String? = null

) : Serializable
