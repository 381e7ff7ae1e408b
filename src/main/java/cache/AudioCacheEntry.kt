/*
 * Names the online audio cache row AudioCacheEntry within package cache.
 */
package cache

typealias AudioCacheEntry = com.easy.quranapp.onetooneclass.data.database.quran.entities.OnlineCacheModel
