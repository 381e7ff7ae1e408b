/*
 * Builds the 114-entry sura list for the surah screen, attaches an icon resource to each entry and
 * marks favourites from the favourites database. The class moves through three dispatcher steps:
 * prepareUi on Main, doInBackground on IO, and showFavorites on Main with the result. The
 * top-level helpers follow the same sequence for an AudioSurahLoadTask. Each one returns early
 * when the fragment's binding is null or the fragment is not started, so nothing reaches a stopped
 * screen.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.threads

import android.view.View
import app.binding.FragmentAudioQuranSurahBinding
import app.dispatch.DispatchRunnable
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioSurahLoadTask
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import quran.model.SuraListModel
import entities.SuraInfo
import com.easy.quranapp.onetooneclass.MainApplication
import java.lang.ref.WeakReference

// Shows the loader, loads the sura list in the background, then hands it to the list.
suspend fun AudioSuraListTask.run() {
    // The receiver must be an AudioSurahLoadTask, because this cast and the one below throw
    // ClassCastException on any other subclass.
    withContext(Dispatchers.Main) {
        (this@run as AudioSurahLoadTask).showLoadingIndicator()
    }
    val result = withContext(Dispatchers.IO) {
        loadSuraList()
    }
    withContext(Dispatchers.Main) {
        (this@run as AudioSurahLoadTask).showSuraList(result)
    }
}

private suspend fun AudioSuraListTask.loadSuraList(): ArrayList<SuraListModel> {
    return doInBackground()
}

fun AudioSurahLoadTask.showLoadingIndicator() {
    val fragment = surahFragment
    // The binding is checked before the start state, so either a missing binding or a fragment
    // that is not started leaves the bar hidden.
    val binding = fragment.binding as FragmentAudioQuranSurahBinding? ?: return
    if (!isFragmentStarted(fragment)) {
        return
    }

    binding.progressBar.visibility = View.VISIBLE
}

fun AudioSurahLoadTask.showSuraList(suraListModel: ArrayList<SuraListModel>) {
    val fragment = surahFragment
    val binding = fragment.binding as FragmentAudioQuranSurahBinding? ?: return
    if (!isFragmentStarted(fragment)) {
        return
    }

    binding.progressBar.visibility = View.GONE

    // An empty result, which is what a names list not exactly 114 long produces, hides the bar but
    // keeps both suraItems and the adapter's earlier contents.
    if (suraListModel.isNotEmpty()) {
        // The fragment gets its own ArrayList copy, and the adapter gets another copy through
        // toList, so neither shares storage with suraListModel.
        fragment.suraItems = ArrayList(suraListModel)
        fragment.adapter?.submitList(
            suraListModel.toList(),
            DispatchRunnable(
                fragment,
                11,
                binding,
            ),
        )
    }
}

/**
 * Holds the sura names and a weak reference to the application, and subclasses supply the
 * Main-thread steps that run before and after the IO load.
 */
abstract class AudioSuraListTask(
    val suraNamesList: ArrayList<SuraInfo>,
    val appRef: WeakReference<MainApplication>
) {
    // Drawable resource ids, one per sura
    val suraIconResIds = arrayOf(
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
    ).toList()

    suspend fun run() {
        withContext(Dispatchers.Main) {
            prepareUi()
        }

        val list = withContext(Dispatchers.IO) {
            doInBackground()
        }

        withContext(Dispatchers.Main) {
            showFavorites(list)
        }
    }

    abstract fun prepareUi()

    // The name the lists start the task by.
    suspend fun execute() = run()

    /**
     * The check on size 114 also keeps suraIconResIds[index] within bounds, because the icon list
     * holds exactly 114 entries, one per position.
     */
    internal suspend fun doInBackground(): ArrayList<SuraListModel> {
        val result = ArrayList<SuraListModel>()

        // Only a complete list of all 114 suras is processed
        if (suraNamesList.size != 114) return result

        // The favourites become null when the application has been collected or the database or
        // dao is null, and then no sura is marked.
        val favList = (appRef.get())?.favDatabase
            ?.favDao()?.getSuraFavorites(2)

        suraNamesList.forEachIndexed { index, info ->
            val model = SuraListModel(
                info.number, info.nameArabic, info.nameEnglish,
                info.city, info.verses, info.startPage,
                suraIconResIds[index]
            )

            // The start and end indices are set after construction instead of being passed to the
            // constructor, and they are copied unchanged from the SuraInfo.
            model.suraStartIndex = info.startIndex
            model.suraEndIndex = info.endIndex

            if (!favList.isNullOrEmpty()) {
                // Matching is by zero-based position, so a favourite whose index is 0 marks the
                // sura at the front of suraNamesList. The list position is used, not info.number.
                model.isSuraFavorite = favList.any { it.index == index }
            }

            result.add(model)
        }

        return result
    }

    abstract fun showFavorites(list: ArrayList<SuraListModel>)
}
