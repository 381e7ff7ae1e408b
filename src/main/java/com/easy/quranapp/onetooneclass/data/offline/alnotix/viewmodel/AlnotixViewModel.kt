/*
 * Loads categorized alnotix items, marks the ones saved as favorites in the local database, and
 * publishes them through LiveData. fetchAlnotixData and refreshAlnotixData run the same steps:
 * they read every stored favorite, ask AlnotixUtil for the lists, then pass both to
 * fetchAlnotixCallback, which rebuilds the itemsById cache and sets the LiveData values.
 * toggleFavorite writes the add or delete to the database first and then patches that cache, so it
 * relies on an earlier load having filled itemsById.
 */
package com.easy.quranapp.onetooneclass.data.offline.alnotix.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.easy.quranapp.onetooneclass.data.database.alnotix.db.AlnotixDatabase
import com.easy.quranapp.onetooneclass.data.database.alnotix.entities.AlnotixFavoriteEntity
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.enums.AlnotixType
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.models.AlnotixItem
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.models.AlnotixListItem

import dao.AzkaarFavoriteDao

import kotlinx.coroutines.launch

class AlnotixViewModel : ViewModel() {
    private val alnotixUtil = AlnotixUtil()
    private lateinit var favoriteDao: AzkaarFavoriteDao
    /**
     * Cache of every loaded item keyed by type; it is rebuilt whole on each load and patched per
     * type on each toggle.
     */
    val itemsById = mutableMapOf<AlnotixType, List<AlnotixItem>>()
    val alnotixItems = MutableLiveData<List<AlnotixItem>>()
    val alnotixFavorites = MutableLiveData<List<AlnotixListItem>>()
    val alnotixCategories = MutableLiveData<List<AlnotixListItem>>()
    /**
     * Set only to false in this class, once a load finishes.
     */
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Holds true with the adapter position of the last toggle made outside the favorites screen.
     */
    val favoriteStore = MutableLiveData<Pair<Boolean, Int>>()


    fun fetchAlnotixData(context: Context) {
        viewModelScope.launch { fetchAlnotixDataCoroutine(context) }
    }

    private suspend fun fetchAlnotixDataCoroutine(context: Context) {
        // Only fetch and refresh assign this lateinit field; toggling uses its own local DAO
        // instead.
        favoriteDao = AlnotixDatabase.getInstance(context).alnotixDao()
        // Only key presence is used later; if two entities share an id, the last one wins.
        val favorites = favoriteDao.getAllFavorites().associateBy { it.id }
        alnotixUtil.getAlnotixWithImage(context) { alnotixFavoriteList, categoryList, alnotixMap ->
            fetchAlnotixCallback(favorites, alnotixFavoriteList, categoryList, alnotixMap)
        }
    }

    fun refreshAlnotixData(context: Context) {
        viewModelScope.launch { refreshAlnotixDataCoroutine(context) }
    }

    private suspend fun refreshAlnotixDataCoroutine(context: Context) {
        favoriteDao = AlnotixDatabase.getInstance(context).alnotixDao()
        val favorites = favoriteDao.getAllFavorites().associateBy { it.id }
        alnotixUtil.getAlnotixWithImage(context) { alnotixFavoriteList, categoryList, alnotixMap ->
            fetchAlnotixCallback(favorites, alnotixFavoriteList, categoryList, alnotixMap)
        }
    }

    // The loaded lists as the data callback hands them over; the same step for fetch and refresh.
    fun applyFetchedData(
        favorites: Map<String, AlnotixFavoriteEntity>,
        alnotixFavoriteList: List<AlnotixListItem>,
        categoryList: List<AlnotixListItem>,
        alnotixMap: Map<AlnotixType, List<AlnotixItem>>
    ): Any {
        fetchAlnotixCallback(favorites, alnotixFavoriteList, categoryList, alnotixMap)
        return Unit
    }

    private fun fetchAlnotixCallback(
        favorites: Map<String, AlnotixFavoriteEntity>,
        alnotixFavoriteList: List<AlnotixListItem>,
        categoryList: List<AlnotixListItem>,
        alnotixMap: Map<AlnotixType, List<AlnotixItem>>
    ) {

        // Flags come from the database, not the incoming items: with stored ids {a} and items a
        // and b, only a ends up with isFavorite true.
        val data = alnotixMap.mapValues { (_, items) ->
            items.map { item ->
                item.copy(isFavorite = favorites.containsKey(item.id))
            }
        }
        // Clearing first drops types missing from the new map instead of keeping stale lists.
        itemsById.clear()
        itemsById.putAll(data)

        val allItems = itemsById.values.flatten()

        // Only favorite-marked items are published here; the full per-type lists stay in
        // itemsById.
        alnotixItems.value = allItems.filter { it.isFavorite }
        alnotixFavorites.value = alnotixFavoriteList
        alnotixCategories.value = categoryList
        isLoading.value = false
    }

    fun toggleFavorite(
        context: Context,
        alnotixItem: AlnotixItem,
        adapterPosition: Int,
        isFromFavoriteFragment: Boolean
    ) {
        viewModelScope.launch { toggleFavoriteCoroutine(context, alnotixItem, isFromFavoriteFragment, adapterPosition) }
    }

    private suspend fun toggleFavoriteCoroutine(
        context: Context,
        alnotixItem: AlnotixItem,
        isFromFavoriteFragment: Boolean,
        adapterPosition: Int
    ) {
        val database = AlnotixDatabase.getInstance(context).alnotixDao()
        // A type name that matches no AlnotixType entry falls back to POWER_DUA.
        val alnotixById =
            AlnotixType.entries.find { it.name == alnotixItem.type } ?: AlnotixType.POWER_DUA

        val favorite = AlnotixFavoriteEntity(id = alnotixItem.id, alnotixType = alnotixItem.type)
        // The stored row follows the item's current flag: a favorite is deleted, anything else is
        // added.
        if (alnotixItem.isFavorite) {
            database.deleteFavorite(favorite)
        } else {
            database.addFavorite(favorite)
        }
        // This runs after the database write, so a failing DAO call leaves the cache and LiveData
        // untouched.
        applyToggle(alnotixById, alnotixItem, isFromFavoriteFragment, adapterPosition)
    }

    private fun applyToggle(
        alnotixType: AlnotixType,
        alnotixItem: AlnotixItem,
        isFromFavoriteFragment: Boolean,
        adapterPosition: Int
    ) {
        // If this type was never loaded, the map holds no entry and the type is stored with an
        // empty list.
        val updatedAlnotixItems = itemsById[alnotixType]?.map { item ->
            if (item.id == alnotixItem.id) {
                // The new flag is the opposite of the one the toggle started from, matching the
                // add or delete just done.
                item.copy(isFavorite = !alnotixItem.isFavorite)
            } else {
                item
            }
        } ?: emptyList()

        itemsById[alnotixType] = updatedAlnotixItems
        // Every item keeps its fields except the boolean flag just before isFavorite, which is reset
        val data = itemsById.values.flatten().map {
            it.copy(
                it.component1(),
                it.component2(),
                it.component3(),
                it.component4(),
                it.component5(),
                it.component6(),
                it.component7(),
                it.component8(),
                false
            )
        }
        alnotixItems.value = data.filter { it.isFavorite }
        if (!isFromFavoriteFragment) {
            favoriteStore.value = Pair(true, adapterPosition)
        }
    }
}
