package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranBookMModel
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads.GetQuranBookMListCoroutine
import java.util.ArrayList

/**
 * The list must be a non-null ArrayList. A null list or any other list type makes the cast throw.
 */
class BookmarkListTask(
    list: MutableList<QuranBookMModel?>?,
    val fragment: FifteenLineBookmarkFragment,
    i: Int
) : GetQuranBookMListCoroutine(i, list as ArrayList<QuranBookMModel>)
