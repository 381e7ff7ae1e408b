/*
 * Supplies home-screen data: fixed feature lists built from resources, and a daily feed drawn from
 * bundled JSON assets. Verse and hadith assets are parsed with one shared Gson into per-language
 * lists, chosen by the content language stored in SharedPreferences. buildDailyFeedJson picks one
 * random verse and one random hadith, wraps them with the current time and a language code, and
 * serializes them; jsonToDailyFeedList reads that string back. isLanguageChanged and
 * isFileOutdated inspect a saved copy of that JSON so a caller can decide when to rebuild it, and
 * both answer true when the file cannot be read or parsed.
 */
package app.home

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.presentation.home.enums.MoreFeatures
import com.easy.quranapp.onetooneclass.presentation.home.enums.NewFeatures
import com.easy.quranapp.onetooneclass.presentation.home.enums.ReadingFeature
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeFeedHadithItem
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeFeedItem
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeFeedVerseItem
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeFeedWrapper
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeMoreChildItem
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeNewChildItem
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeReadingChildItem
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Date

/**
 * The variant argument only picks which branch builds the Gson; each branch yields a default Gson,
 * created on first access and then shared by every parse and serialize call in this instance.
 */
class HomeRepository(variant: Int) {
    val gson: Gson by lazy {
        when (variant) {
            1 -> Gson()
            2 -> Gson()
            else -> Gson()
        }
    }

    companion object {
        // Reads an asset file as UTF-8 text, or returns null if it cannot be opened or read
        fun loadAssetJson(context: Context, path: String): String? =
            try {
                context.assets.open(path).use {
                    val bytes = ByteArray(it.available())
                    it.read(bytes)
                    String(bytes, Charsets.UTF_8)
                }
            } catch (e: IOException) {
                Log.d("HomeRepository", "loadAssetJson ($path): $e"); null
            }

        // Content language code stored in the app preferences, "en" by default
        @JvmStatic
        fun getLanguageCode(context: Context): String {
            val pref: SharedPreferences? =
                context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
            // The safe call and elvis give "en" both when the key is absent and when the stored
            // value is null.
            return pref?.getString("content_language_code", "en") ?: "en"
        }

        /**
         * Returns a fresh list in fixed order on each call, with labels resolved from string
         * resources through the given context, so they follow that context's locale.
         */
        fun getMoreFeatures(context: Context): ArrayList<HomeMoreChildItem> =
            arrayListOf(
                HomeMoreChildItem(
                    MoreFeatures.PRAYER,
                    context.getString(R.string.prayer_times),
                    R.drawable.im_prayer,
                    R.color.red_100
                ),
                HomeMoreChildItem(
                    MoreFeatures.QIBLA,
                    context.getString(R.string.qibla_compass),
                    R.drawable.im_compass,
                    R.color.blue_100
                ),
                HomeMoreChildItem(
                    MoreFeatures.TASBIH,
                    context.getString(R.string.tasbih),
                    R.drawable.im_kaaba,
                    R.color.yellow_100
                ),
                HomeMoreChildItem(
                    MoreFeatures.CALENDAR,
                    context.getString(R.string.calendar),
                    R.drawable.im_calendar,
                    R.color.primary_500
                )
            )

        fun getNewFeatures(context: Context): ArrayList<HomeNewChildItem> =
            arrayListOf(
                HomeNewChildItem(
                    NewFeatures.SPIRITUAL,
                    context.getString(R.string.spiritual),
                    context.getString(R.string.spiritual_v1),
                    R.drawable.bg_gradiant_ringtone,
                    R.drawable.bg_feature,
                    R.drawable.ic_spiritual_frequency_radar
                ),
                HomeNewChildItem(
                    NewFeatures.TAZKIAH_AI,
                    context.getString(R.string.tazkiah_ai),
                    context.getString(R.string.tazkiah_v1),
                    R.drawable.bg_gradiant_qiblanum,
                    R.drawable.bg_feature_2,
                    R.drawable.ic_ai_heart_tech
                )
            )

        fun getReadingFeatures(context: Context): ArrayList<HomeReadingChildItem> =
            arrayListOf(
                HomeReadingChildItem(
                    ReadingFeature.DHIKR_DUA,
                    context.getString(R.string.dhikr_dua),
                    R.drawable.bg_dhikr_dua
                ),
                HomeReadingChildItem(
                    ReadingFeature.HADITH,
                    context.getString(R.string.hadith),
                    R.drawable.bg_hadith
                ),
                HomeReadingChildItem(
                    ReadingFeature.HAJ_UMRA,
                    context.getString(R.string.haj_umra),
                    R.drawable.bg_haj_umra
                ),
                HomeReadingChildItem(
                    ReadingFeature.RAMADAN,
                    context.getString(R.string.ramadan),
                    R.drawable.bg_ramadan
                )
            )
    }

    /**
     * Loads the hadith list for the preferred content language and passes it to onResult
     * synchronously on the calling thread; any read or parse failure is logged and ends in an
     * empty list rather than an exception.
     */
    fun fetchHadith(context: Context, onResult: (List<HomeFeedHadithItem>) -> Unit) {
        val languageCode = getLanguageCode(context)
        val json = try {
            context.assets.open("feed/hadith/hadith.json").use {
                val bytes = ByteArray(it.available())
                it.read(bytes)
                String(bytes, Charsets.UTF_8)
            }
        } catch (e: IOException) {
            Log.d("HadithTAG", "loadAssetJson (feed/hadith/hadith.json): $e")
            null
        }

        val hadithList: List<HomeFeedHadithItem> = if (json != null) {
            try {
                // Expects a root object whose "hadith" member maps language codes to arrays, e.g.
                // {"hadith":{"en":[...]}}; a missing "hadith" object throws and is caught below.
                val rootObj = gson.fromJson(json, JsonObject::class.java)
                val languageElement =
                    rootObj.getAsJsonObject("hadith").get(languageCode)
                // The anonymous TypeToken subclass keeps the generic List<HomeFeedHadithItem>
                // type, which a plain class literal would lose to erasure.
                val listType = object : TypeToken<List<HomeFeedHadithItem>>() {}.type
                gson.fromJson(languageElement, listType)
            } catch (e: Exception) {
                Log.e("HadithTAG", "loadHadith: $e")
                emptyList()
            }
        } else {
            emptyList()
        }
        onResult(hadithList)
    }

    // Builds a daily-feed JSON string with a random verse and a random hadith
    fun buildDailyFeedJson(context: Context, languageCode: String): String {
        // Content is chosen by the stored preference code, while the languageCode argument is only
        // written into the wrapper, so the two can differ.
        val verseLanguageCode = getLanguageCode(context)
        val verseJson = loadAssetJson(context, "feed/verse/verse.json")
        val verseList: List<HomeFeedVerseItem> = if (verseJson != null) {
            try {
                // verse.json has the same shape as the hadith asset, with a "verse" object keyed
                // by language code.
                val rootObj = gson.fromJson(verseJson, JsonObject::class.java)
                val languageElement =
                    rootObj.getAsJsonObject("verse").get(verseLanguageCode)
                val listType = object : TypeToken<List<HomeFeedVerseItem>>() {}.type
                gson.fromJson(languageElement, listType)
            } catch (e: Exception) {
                Log.e("HomeRepository", "loadVerseItem: $e")
                emptyList()
            }
        } else {
            emptyList()
        }
        // random() needs a non-empty list: if the asset is missing or unparsable, the empty
        // fallback makes it throw NoSuchElementException, which this method does not catch; the
        // hadith pick below has the same requirement.
        val verseItem = verseList.random()
        // Type 1 marks the verse entry and type 2 the hadith entry; the verse goes first in the
        // feed list.
        val verseFeed = HomeFeedItem(type = 1, verse = verseItem)

        val hadithLanguageCode = getLanguageCode(context)
        val hadithJson = loadAssetJson(context, "feed/hadith/hadith.json")
        val hadithList: List<HomeFeedHadithItem> = if (hadithJson != null) {
            try {
                val rootObj = gson.fromJson(hadithJson, JsonObject::class.java)
                val languageElement =
                    rootObj.getAsJsonObject("hadith").get(hadithLanguageCode)
                val listType = object : TypeToken<List<HomeFeedHadithItem>>() {}.type
                gson.fromJson(languageElement, listType)
            } catch (e: Exception) {
                Log.e("HomeRepository", "loadHadith: $e")
                emptyList()
            }
        } else {
            emptyList()
        }
        val hadithItem = hadithList.random()
        val hadithFeed = HomeFeedItem(type = 2, hadith = hadithItem)

        val feedList = listOf(verseFeed, hadithFeed)
        // The date is epoch milliseconds at build time; isFileOutdated later compares it by
        // calendar day, and isLanguageChanged compares the stored languageCode.
        val wrapper = HomeFeedWrapper(
            date = Date().time,
            languageCode = languageCode,
            dailyFeed = feedList
        )
        return gson.toJson(wrapper)
    }

    // Parses a daily-feed JSON string and returns its feed list
    fun jsonToDailyFeedList(json: String): List<HomeFeedItem> =
        try {
            // Only malformed JSON is caught here; the result is the wrapper's dailyFeed list as
            // Gson populated it.
            gson.fromJson(json, HomeFeedWrapper::class.java).dailyFeed
        } catch (e: JsonSyntaxException) {
            Log.e("HomeRepository", "jsonToDailyFeedList: ${e.message}")
            emptyList()
        }

    // Returns true if the file's language code is missing or differs from the given one
    fun isLanguageChanged(file: File, languageCode: String): Boolean =
        try {
            // An empty file makes fromJson return null, so !! throws into the catch and the method
            // reports a change; a missing or non-string languageCode compares as null and also
            // yields true.
            val map = gson.fromJson(file.readText(), Map::class.java)!!
            (map["languageCode"] as? String) != languageCode
        } catch (e: Exception) {
            Log.e("HomeRepository", "isLanguageChanged: ${e.message}"); true
        }

    // Returns true if the file's date is missing or is not today
    fun isFileOutdated(file: File): Boolean =
        try {
            val map = gson.fromJson(file.readText(), Map::class.java)!!
            // In a raw Map Gson stores JSON numbers as Double, so the value is read through Number
            // and truncated to a Long; a missing or non-numeric date counts as outdated.
            val savedMs = (map["date"] as? Number)?.toLong() ?: return true
            val currentMs = Date().time
            val savedCal = Calendar.getInstance().also { it.timeInMillis = savedMs }
            val currentCal = Calendar.getInstance().also { it.timeInMillis = currentMs }
            // Both calendars use the default time zone, so the check is by local day: saved at
            // 23:59 on day 100 and checked at 00:01 on day 101 gives true, as does the same day
            // number in a different year.
            !(savedCal[Calendar.DAY_OF_YEAR] == currentCal[Calendar.DAY_OF_YEAR] &&
                    savedCal[Calendar.YEAR] == currentCal[Calendar.YEAR])
        } catch (e: Exception) {
            Log.e("HomeRepository", "isFileOutdated: ${e.message}"); true
        }
}
