/*
 * FavoriteQuranLiveData under the name FavoriteRepository; either name works wherever the other is
 * expected.
 */
package com.easy.quranapp.onetooneclass.data.database.quran.repository

typealias FavoriteRepository = FavoriteQuranLiveData
