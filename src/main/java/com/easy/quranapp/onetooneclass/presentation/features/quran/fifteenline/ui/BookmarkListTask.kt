/*
 * Bridges the bookmark fragment to the generic bookmark-list coroutine by passing the index and
 * the list, cast to ArrayList, to the base class. Each hook the base class overrides is handed to
 * a small helper object that receives this task: building items, showing the loading state and
 * posting the result.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranBookMModel
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads.GetQuranBookMListCoroutine
import java.util.ArrayList
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads.BookmarkPostExecute
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads.BookmarkPreExecute
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads.QuranBookMItemsBuilder
import quran.model.QuranBookMItemModel

class BookmarkListTask(
    list: MutableList<QuranBookMModel?>?,
    val fragment: FifteenLineBookmarkFragment,
    i: Int
) : GetQuranBookMListCoroutine(i, list as ArrayList<QuranBookMModel>)
{

    override fun fetchBookMList(): ArrayList<*> = QuranBookMItemsBuilder(this).build()

    override fun showLoading() = BookmarkPreExecute(this).invoke()

    /**
     * A null result becomes an empty list, so BookmarkPostExecute always gets a list. The
     * unchecked cast assumes every element is a QuranBookMItemModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun updateBookMList(result: ArrayList<*>?) =
        BookmarkPostExecute(this, (result ?: ArrayList<QuranBookMItemModel>()) as ArrayList<QuranBookMItemModel>).invoke()
}
