/*
 * Turns a list of SuraInfo entries into SuraListModel rows and hands them to the sura adapter. run
 * shows the progress bar on the main thread, maps the list on the IO dispatcher, then hides the
 * bar and submits the rows on the main thread. Both UI steps cast the instance to SurahListLoader,
 * so every subclass must be one. The application is held only weakly, so favourites are read only
 * while it is still reachable.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads

import android.view.View
import com.easy.quranapp.onetooneclass.MainApplication
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.SurahListLoader
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import com.google.android.gms.internal.ads.gB
import entity.SuraInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import quran.model.SuraListModel
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.suraAdapter
import java.lang.ref.WeakReference

abstract class GetSuraListCoroutine(
    val suraNamesList: ArrayList<SuraInfo>,
    val contextRef: WeakReference<MainApplication>
) {

    // One resource id per sura, in sura order
    val lineIconIds =
        arrayListOf(
            2131166136, 2131166162, 2131166173, 2131166184, 2131166195, 2131166206, 2131166217,
            2131166228, 2131166239, 2131166137, 2131166148, 2131166154, 2131166155, 2131166156, 2131166157,
            2131166158, 2131166159, 2131166160, 2131166161, 2131166163, 2131166164, 2131166165, 2131166166,
            2131166167, 2131166168, 2131166169, 2131166170, 2131166171, 2131166172, 2131166174, 2131166175,
            2131166176, 2131166177, 2131166178, 2131166179, 2131166180, 2131166181, 2131166182, 2131166183,
            2131166185, 2131166186, 2131166187, 2131166188, 2131166189, 2131166190, 2131166191, 2131166192,
            2131166193, 2131166194, 2131166196, 2131166197, 2131166198, 2131166199, 2131166200, 2131166201,
            2131166202, 2131166203, 2131166204, 2131166205, 2131166207, 2131166208, 2131166209, 2131166210,
            2131166211, 2131166212, 2131166213, 2131166214, 2131166215, 2131166216, 2131166218, 2131166219,
            2131166220, 2131166221, 2131166222, 2131166223, 2131166224, 2131166225, 2131166226, 2131166227,
            2131166229, 2131166230, 2131166231, 2131166232, 2131166233, 2131166234, 2131166235, 2131166236,
            2131166237, 2131166238, 2131166240, 2131166241, 2131166242, 2131166243, 2131166244, 2131166245,
            2131166246, 2131166247, 2131166248, 2131166249, 2131166138, 2131166139, 2131166140, 2131166141,
            2131166142, 2131166143, 2131166144, 2131166145, 2131166146, 2131166147, 2131166149, 2131166150,
            2131166151, 2131166152, 2131166153
        )

    /**
     * The steps must stay in this order: the bar is shown before the work starts, and the final
     * block only gets the finished list.
     */
    suspend fun run() {
        withContext(Dispatchers.Main) { setupSuraListBlock() }
        val list = withContext(Dispatchers.IO) { doInBackground() }
        withContext(Dispatchers.Main) { suraListFinalBlock(list) }
    }


    /**
     * Any list size other than 114 gives an empty result. The final block then hides the bar but
     * submits nothing.
     */
    private suspend fun doInBackground(): ArrayList<SuraListModel> {
        val list = arrayListOf<SuraListModel>()
        // Only a complete list of all 114 suras is mapped
        if (suraNamesList.size != 114) return list

        // If the application has been collected or has no database, favorites is null and no
        // favourite flag is set.
        val db = contextRef.get()?.favDatabase
        val favorites = db?.favDao?.getFavorites(0)

        // The icon is chosen by position, so lineIconIds must follow the same order as
        // suraNamesList.
        suraNamesList.forEachIndexed { i, item ->
            val iconId = lineIconIds[i]

            val model = SuraListModel(
                item.sura,
                item.arabic,
                item.ename,
                item.mashq,
                item.juzNo,
                item.cat,
                suraIcon = iconId
            )
            // The start and end indices are not constructor arguments, so they are copied onto the
            // model afterwards.
            model.suraStartIndex = item.suraStartIndex
            model.suraEndIndex = item.suraEndIndex
            // A row is flagged when any favourite's suraNumber equals its zero-based position i.
            // For example, the first sura matches suraNumber 0. With an empty favourites list the
            // flag keeps its default.
            if (!favorites.isNullOrEmpty()) model.isSuraFavorite =
                favorites.any { it.suraNumber == i }
            list.add(model)
        }
        return list
    }

    private fun setupSuraListBlock() {
        (this@GetSuraListCoroutine as SurahListLoader).run {
            // The bar changes only while a binding exists and the fragment is started. Otherwise
            // this step does nothing.
            fragment.binding?.takeIf { isFragmentStarted(fragment) }?.apply {
                materialProgressBar.visibility = View.VISIBLE
            }
        }
    }
    /**
     * The method is open, so subclasses can replace what happens with the finished list.
     */
    open suspend fun suraListFinalBlock(list: ArrayList<SuraListModel>) {
        (this@GetSuraListCoroutine as SurahListLoader).run {
            // If there is no binding or the fragment is not started, the list is dropped and
            // the progress bar stays as it was.
            fragment.binding?.takeIf { isFragmentStarted(fragment) }?.apply {
                gB.q(list.size, "onPostExecute: = In onPostExecute Sura = ", "quranParagraph")
                materialProgressBar.visibility = View.GONE
                if (list.isNotEmpty()) {
                    // This makes a new copy of the loader's own items, not of the mapped list.
                    fragment.allSuraList = ArrayList(this@run.items)
                    // onSuraListCommitted is passed to submitList as its callback, together with
                    // this binding.
                    fragment.suraAdapter?.submitList(list) { fragment.onSuraListCommitted(this@apply) }
                }
            }
        }
    }
}
