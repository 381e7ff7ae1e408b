package com.easy.quranapp.onetooneclass.data.database.quran.entities

/**
 * One row of qurandata: an aya with both scripts and both translations.
 */
class QuranRoomModel(
    @JvmField var ayaIndex: Int = 0,
    @JvmField var suraNumber: Int = 0,
    @JvmField var ayaNumber: Int = 0,
    @JvmField var indopakText: String = "",
    @JvmField var uthmaniText: String = "",
    @JvmField var engKanzulIrfan: String = "",
    @JvmField var urduKanzulIrfan: String = "",
    @JvmField var isRuku: Boolean = false,
    @JvmField var isSajda: Boolean = false,
    @JvmField var paraNumber: Int = 0,
    @JvmField var suraRukuNumber: Int = 0,
    @JvmField var sajdaNumber: Int = 0,
    @JvmField var paraRukuNumber: Int = 0,
    @JvmField var totalRuku: Int = 0,
    @JvmField var pageNumber: Int = 0,
)
