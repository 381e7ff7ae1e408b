/*
 * Builds the home screen list. It first decides whether the daily verse-and-hadith feed comes from
 * a cached JSON file in the cache directory or is rebuilt through feedCache. It then picks the
 * first verse and hadith entries and appends the fixed feature sections in order. launchHomeFetch
 * runs this on the main dispatcher inside the view model's scope. The finished list goes to
 * homeList and loadingState is cleared, while any exception clears only loadingState.
 */
package com.easy.quranapp.onetooneclass.data.offline.home.viewmodel

import android.content.Context
import android.util.Log
import androidx.core.content.edit
import app.home.HomeRepository
import com.easy.quranapp.onetooneclass.presentation.home.enums.HomeFeatureType
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeFeedItem
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeItem
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeMoreParentItem
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeNewParentItem
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeReadingParentItem
import java.io.File
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Builds the home list on the main thread, where the results are posted to the live data.
fun launchHomeFetch(viewModel: HomeViewModel, context: Context) =
    viewModel.viewModelScope.launch(Dispatchers.Main) { HomeFetchCoroutine(viewModel, context).run() }

internal class HomeFetchCoroutine(private val viewModel: HomeViewModel, private val context: Context) {
    fun run() {
        val repo = viewModel.feedCache
        val result = mutableListOf<HomeItem?>()

        // -------------------------------------------------------
        // STEP 1: Verse & Hadith — Load from cache or API
        // -------------------------------------------------------
        val cacheFile            = File(context.cacheDir, "daily_feed_cache.json")
        val currentLanguage      = HomeRepository.getLanguageCode(context)
        // The file write and the preference edit both happen inside this try before the home list
        // is built, so a later failure leaves those changes in place.
        try {
            // The checks short-circuit in order, so a missing file skips the outdated and language
            // checks. Example: if the file is present, not outdated and in the same language, all
            // three are false and the cached text is parsed instead.
            val needsToFetchFromApi  =
                !cacheFile.exists() || repo.isFileOutdated(cacheFile) || repo.isLanguageChanged(cacheFile, currentLanguage)

            val feed: List<HomeFeedItem> = if (needsToFetchFromApi) {
                val json = repo.buildDailyFeedJson(context, currentLanguage)
                // The file is written only after parsing succeeds, so a response that fails to
                // parse is not kept for later runs.
                val parsedFeed = repo.jsonToDailyFeedList(json)
                cacheFile.writeText(json)
                Log.i("HomeRepository", "writeText: $json")
                parsedFeed
            } else {
                val readText = cacheFile.readText()
                Log.i("HomeRepository", "readText: $readText")
                repo.jsonToDailyFeedList(readText)
            }

            // Takes the first item of type 1 for the verse and of type 2 for the hadith. If none
            // matches, the value is null and its card below is still added with null.
            val verseFeed = feed.firstOrNull { it.type == 1 }?.verse
            val hadithFeed = feed.firstOrNull { it.type == 2 }?.hadith

            // update languages
            val currentAppLanguage = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
                ?.getString("app_language_code", "en") ?: "en"
            // Stores the app language as cache_language_code, defaulting to "en" when unset. This
            // only runs once the feed has been loaded and parsed without throwing.
            context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
                ?.edit {
                    putString("cache_language_code", currentAppLanguage)
                }

            // -------------------------------------------------------
            // STEP 2: Build Home List
            // -------------------------------------------------------
            result.clear()

            // Items are added in list order: Quran, new, more, ads, reading, then verse and
            // hadith, seven entries in all.
            result.add(HomeItem(HomeFeatureType.QURAN))

            val newList = HomeRepository.getNewFeatures(context)
            result.add(
                HomeItem(
                    type = HomeFeatureType.NEW,
                    newParent = HomeNewParentItem(newList)
                )
            )



            val moreList = HomeRepository.getMoreFeatures(context)
            result.add(
                HomeItem(
                    type = HomeFeatureType.MORE,
                    more = HomeMoreParentItem(moreList)
                )
            )

            result.add(HomeItem(HomeFeatureType.ADS))

            val readingList = HomeRepository.getReadingFeatures(context)
            result.add(
                HomeItem(
                    type = HomeFeatureType.READING,
                    reading = HomeReadingParentItem(readingList)
                )
            )

            // Verse & Hadith always added
            result.add(HomeItem(HomeFeatureType.FEED_VERSE, verse = verseFeed))
            result.add(HomeItem(HomeFeatureType.FEED_HADITH, hadith = hadithFeed))

            // -------------------------------------------------------
            // UPDATE UI
            // -------------------------------------------------------
            viewModel.homeList.value = result
            // The list is assigned before loading is cleared, so an observer of the flag sees the
            // new list already set.
            viewModel.loadingState.value = false

        } catch (e: Exception) {
            // Any exception skips the list update, so homeList keeps its earlier value; loading
            // still ends.
            Log.e("HomeRepository", "fetchFeedList: ${e.message}")
            viewModel.loadingState.value = false
        }
    }
}
