package dao

import com.easy.quranapp.onetooneclass.data.database.alnotix.entities.AlnotixFavoriteEntity

/**
 * Favourite dhikr and dua of alnotix_database, keyed by item id.
 */
interface AzkaarFavoriteDao {
    suspend fun getAllFavorites(): List<AlnotixFavoriteEntity>

    suspend fun addFavorite(favorite: AlnotixFavoriteEntity)

    suspend fun deleteFavorite(favorite: AlnotixFavoriteEntity)
}
