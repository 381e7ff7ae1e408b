package com.easy.quranapp.onetooneclass.data.online.models.audioDownload

// The argument names the juz list passes (it always names them, so the order here is free).
fun AudioURLsRequest(qari: String, listSuraNo: List<Int>, audioSourceName: String) =
    AudioURLsRequest(listSuraNo, audioSourceName, qari)

// The argument names the sura list passes.
fun AudioURLsRequest(type: String, qariName: String, surahNumbers: List<Int>) =
    AudioURLsRequest(surahNumbers, type, qariName)

// The argument names the player's URL handler passes; qariId is the fetch type.
@JvmName("audioURLsRequestForQari")
fun AudioURLsRequest(qariId: String?, qariName: String, selectedSuraNumbers: List<Int>) =
    AudioURLsRequest(selectedSuraNumbers, qariId, qariName)
