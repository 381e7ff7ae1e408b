/*
 * QuranSharedViewModel is another name for QuranAllDataViewModel, so both refer to one type.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.viewmodels

typealias QuranSharedViewModel = QuranAllDataViewModel
