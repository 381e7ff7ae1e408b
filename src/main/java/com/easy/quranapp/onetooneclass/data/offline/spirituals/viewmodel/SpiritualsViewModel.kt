package com.easy.quranapp.onetooneclass.data.offline.spirituals.viewmodel

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.easy.quranapp.onetooneclass.data.database.spiritual.db.SpiritualDatabase
import com.easy.quranapp.onetooneclass.data.database.spiritual.entities.SpiritualFavoriteEntity
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualParentType
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualType
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualParentItem
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import dao.SpiritualFavoriteDao
import app.livedata.SingleLiveEvent
import repository.SpiritualsRepository

import com.easy.quranapp.onetooneclass.R
import java.io.IOException
import java.net.URI

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SpiritualsViewModel : ViewModel() {

    // Repositories & DAOs
    private val repository = SpiritualsRepository()
    /**
     * Assigned inside fetchSpiritualData on the IO dispatcher. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var favoriteDao: SpiritualFavoriteDao


    // Live Data
    val audiosByTypeLiveData = MutableLiveData<Map<SpiritualType, List<SpiritualAudiosItem>>>()
    val parentItemsLiveData = MutableLiveData<List<SpiritualParentItem>>()
    val favoriteItemsLiveData = MutableLiveData<List<SpiritualAudiosItem>>()
    val isLoadingLiveData = MutableLiveData<Boolean>() // For loading state

    private val _favoriteToggledEvent = SingleLiveEvent<Boolean>()
    val favoriteToggledEvent: LiveData<Boolean> get() = _favoriteToggledEvent

    // Internal cache for loaded data
    private val audiosByType = mutableMapOf<SpiritualType, List<SpiritualAudiosItem>>()

    // The playlist the player opens with, and the item last sent to the player
    val extraStateLiveData = MutableLiveData<List<SpiritualAudiosItem>>()
    val extraEventLiveData = MutableLiveData<SpiritualAudiosItem?>()

    // The same two under the names the spiritual screens use.
    val pendingPlaylist get() = extraStateLiveData
    val pendingState get() = extraStateLiveData
    val errorState get() = extraEventLiveData

    /**
     * Fetches and combines spiritual data from JSON and Room favorites.
     */
    fun fetchSpiritualData(context: Context?) {
        context ?: return
        // The guard only sees a value once a posted map has been delivered on the main thread.
        if (audiosByTypeLiveData.value != null) return // Load only once

        isLoadingLiveData.postValue(true)

        viewModelScope.launch(Dispatchers.IO) {
            favoriteDao = SpiritualDatabase.migration.getDatabase(context).spiritualDao()
            // Keyed by id for lookups below. If ids are duplicated, the last entry wins.
            val favoriteItems = favoriteDao.getAllSync().associateBy { it.id }

            // Read the bundled JSON asset
            val jsonString = try {
                // use closes the stream even when reading throws.
                context.assets.open("spirituals/spirituals.json").use { stream ->
                    val buffer = ByteArray(stream.available())
                    stream.read(buffer)
                    String(buffer, Charsets.UTF_8)
                }
            } catch (e: IOException) {
                Log.e("SpiritualsRepository", "Error loading asset: spirituals/spirituals.json", e)
                null
            }

            // Group the parsed audios by the type of the first item of each array
            if (jsonString != null) {
                val gson = repository.gson
                try {
                    val audiosObject = gson.fromJson(jsonString, JsonObject::class.java)
                        .getAsJsonObject("spiritual_audios")
                    val loadedData = mutableMapOf<SpiritualType, List<SpiritualAudiosItem>>()
                    val type = object : TypeToken<List<SpiritualAudiosItem>>() {}.type
                    // Object keys are ignored, and the type comes from the first item of each
                    // array. An empty array is filed under QURAN_RECITATION. If two arrays share a
                    // type, the later one replaces the earlier one.
                    // Each audioLink is a path on the audio server that the custom_machine_url setting
                    // names.
                    val server = URI(context.getString(R.string.custom_machine_url))
                    for ((_, value) in audiosObject.entrySet()) {
                        val audioList: List<SpiritualAudiosItem> = gson.fromJson<List<SpiritualAudiosItem>>(value.asJsonArray, type)
                            .map { it.copy(soundURL = server.resolve(it.soundURL).toString()) }
                        val spiritualType = audioList.firstOrNull()?.type ?: SpiritualType.QURAN_RECITATION
                        loadedData[spiritualType] = audioList
                    }
                    applyLoadedSpirituals(favoriteItems, loadedData)
                    // Skips the fallback below, which runs when the asset is missing or parsing
                    // fails.
                    return@launch
                } catch (e: Exception) {
                    Log.e("SpiritualsRepository", "Error parsing spirituals.json: ${e.message}", e)
                }
            }
            // Still publishes state and clears the loading flag, so observers are not left
            // waiting.
            applyLoadedSpirituals(favoriteItems, emptyMap())
        }
    }

    /**
     * Toggles the favorite state of an item.
     */
    fun toggleFavorite(context: Context?, item: SpiritualAudiosItem, isFromFavoriteFragment: Boolean = false) {
        context ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val favoriteDao = SpiritualDatabase.migration.getDatabase(context).spiritualDao()
            val favoriteEntity = SpiritualFavoriteEntity(id = item.id, type = item.type.name)

            // 1. Update the Room database
            Log.d("toggleFavoriteTAG", "Passed: ${item.id},${item.isFavorite}")
            // The incoming isFavorite is the state before the toggle: a favorite is deleted and
            // anything else is inserted.
            if (!item.isFavorite) {
                favoriteDao.insert(favoriteEntity)
            } else {
                favoriteDao.delete(favoriteEntity)
            }

            // 2. Update the internal audiosByType map
            synchronized(audiosByType) {
            val itemList = audiosByType[item.type] ?: emptyList()
            val updatedItemList = itemList.map {
                // Only the item with a matching id is copied. All other items keep their
                // instances.
                if (it.id == item.id) it.copy(isFavorite = !item.isFavorite) else it
            }

            val updatedItem = updatedItemList.firstOrNull { it.id == item.id }
            Log.d("toggleFavoriteTAG", "updatedItem: ${updatedItem?.id},${updatedItem?.isFavorite}")
            audiosByType[item.type] = updatedItemList

            // 3. Immediately update the favoriteItemsLiveData
            val newFavoriteList = audiosByType.values.flatten().filter { it.isFavorite }

            val originalItem = audiosByType[item.type]?.firstOrNull { it.id == item.id }
            Log.d("toggleFavoriteTAG", "originalItem: ${originalItem?.id},${originalItem?.isFavorite}")

            Log.d("toggleFavoriteTAG", "newFavoriteList: ${newFavoriteList}")
            favoriteItemsLiveData.postValue(newFavoriteList)

            audiosByTypeLiveData.postValue(audiosByType.toMap())
            }

            // 4. Rebuild the parent items list using the updated internal map
            updateParentItems()

            // The event is suppressed when the toggle comes from the favorites screen.
            if (!isFromFavoriteFragment) {
                _favoriteToggledEvent.postValue(true)
            }

        }
    }

    /**
     * Finds the next or previous item in the list of the given parent type.
     */
    fun getAdjacentItem(
        parentType: SpiritualParentType,
        currentItem: SpiritualAudiosItem,
        isNext: Boolean
    ): SpiritualAudiosItem {
        // Each parent type reads the same-named SpiritualType list. FAVORITE uses the last
        // delivered favorites list.
        val listToSearch = when (parentType) {
            SpiritualParentType.QURAN_RECITATION -> audiosByType[SpiritualType.QURAN_RECITATION] ?: emptyList()
            SpiritualParentType.SPIRITUAL_DHIKR -> audiosByType[SpiritualType.SPIRITUAL_DHIKR] ?: emptyList()
            SpiritualParentType.SPIRITUAL_DARS -> audiosByType[SpiritualType.SPIRITUAL_DARS] ?: emptyList()
            SpiritualParentType.FAVORITE -> favoriteItemsLiveData.value ?: emptyList()
        }

        // With nothing to search, the caller's item is returned unchanged.
        if (listToSearch.isEmpty()) return currentItem

        // Handle a list with only one item: it always stays the same.
        if (listToSearch.size == 1) return listToSearch.first()

        val currentIndex = listToSearch.indexOfFirst { it.id == currentItem.id }
        // An item that is not in the list restarts playback at the first entry.
        if (currentIndex == -1) return if (listToSearch.isNotEmpty()) listToSearch.first() else currentItem

        // Wraps at both ends. With size 5, next from index 4 gives (4 + 1) % 5 = 0, and previous
        // from index 0 gives (0 - 1 + 5) % 5 = 4.
        val adjacentIndex = if (isNext) (currentIndex + 1) % listToSearch.size else (currentIndex - 1 + listToSearch.size) % listToSearch.size
        return listToSearch[adjacentIndex]
    }


    // --- Private Helper Methods ---

    /**
     * Updates the main state (audiosByType) when new data is loaded from sources.
     */
    private fun applyLoadedSpirituals(
        favoriteItems: Map<String, SpiritualFavoriteEntity>,
        loadedData: Map<SpiritualType, List<SpiritualAudiosItem>>
    ) {
        // isFavorite is recomputed only from the stored Room ids, overriding any value parsed from
        // JSON.
        val combinedAudios = loadedData.mapValues { entry ->
            val audioList = entry.value
            audioList.map { audio ->
                audio.copy(isFavorite = favoriteItems.containsKey(audio.id))
            }
        }
        // Clearing first means types absent from the new data are dropped rather than kept stale.
        this.audiosByType.clear()
        this.audiosByType.putAll(combinedAudios)
        this.audiosByTypeLiveData.postValue(combinedAudios)

        // Directly update the favorite list LiveData
        val newFavoriteList = combinedAudios.values.flatten().filter { it.isFavorite }
        favoriteItemsLiveData.postValue(newFavoriteList)

        updateParentItems()
        // Cleared only after every other LiveData has been posted.
        isLoadingLiveData.postValue(false)
    }

    /**
     * Rebuilds the parentItemsLiveData from the internal audiosByType map.
     */
    private fun updateParentItems() {
        val quranList = audiosByType[SpiritualType.QURAN_RECITATION] ?: emptyList()
        val dhikrList = audiosByType[SpiritualType.SPIRITUAL_DHIKR] ?: emptyList()
        val dhaliList = audiosByType[SpiritualType.SPIRITUAL_DARS] ?: emptyList()
        // Favorites are ordered Quran, then dhikr, then dars. Types outside these three are left
        // out.
        val allFavorites = (quranList + dhikrList + dhaliList).filter { it.isFavorite }

        // Always four parent items in this fixed order, even when a list is empty.
        val newParentItems = listOf(
            SpiritualParentItem(SpiritualParentType.QURAN_RECITATION, quranList = quranList),
            SpiritualParentItem(SpiritualParentType.SPIRITUAL_DHIKR, dhikrList = dhikrList),
            SpiritualParentItem(SpiritualParentType.SPIRITUAL_DARS, darsList = dhaliList),
            SpiritualParentItem(SpiritualParentType.FAVORITE, favoriteList = allFavorites)
        )
        parentItemsLiveData.postValue(newParentItems)
    }
}
