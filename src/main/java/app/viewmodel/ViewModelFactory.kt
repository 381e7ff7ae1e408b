/*
 * Builds one of four view models, chosen by the type of repository passed to the constructor. Each
 * public constructor stores a variant code alongside its repository. create then uses that code to
 * pick the view model class and to cast the repository back to its type.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.easy.quranapp.onetooneclass.data.database.quran.repository.FavoriteQuranLiveData
import com.easy.quranapp.onetooneclass.data.database.quran.repository.QuranBookMRepo
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.QuranBookMViewModel
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.QuranFavViewModel
import repository.AIRepository
import repository.PreferencesRepository
import com.easy.quranapp.onetooneclass.data.online.viewmodel.AIAPIViewModel
import com.easy.quranapp.onetooneclass.data.online.viewmodel.AudioURLAPIViewModel

/**
 * The constructor is private, so variant is only ever 0 to 3 and always matches the repository's
 * type.
 */
class ViewModelFactory private constructor(
    @JvmField val variant: Int,
    @JvmField val repository: Any
) : ViewModelProvider.Factory {

    constructor(repository: AIRepository) : this(0, repository)

    constructor(repository: PreferencesRepository) : this(1, repository)

    constructor(repository: QuranBookMRepo) : this(2, repository)

    constructor(repository: FavoriteQuranLiveData) : this(3, repository)

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom passes when the requested class is the built view model's class or one
        // of its supertypes, so asking for ViewModel itself succeeds. Any other request throws
        // IllegalArgumentException. The else branch serves variant 3.
        return when (variant) {
            0 -> if (modelClass.isAssignableFrom(AIAPIViewModel::class.java)) {
                AIAPIViewModel(repository as AIRepository) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }

            1 -> if (modelClass.isAssignableFrom(AudioURLAPIViewModel::class.java)) {
                AudioURLAPIViewModel(repository as PreferencesRepository) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }

            2 -> if (modelClass.isAssignableFrom(QuranBookMViewModel::class.java)) {
                QuranBookMViewModel(repository as QuranBookMRepo) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }

            else -> if (modelClass.isAssignableFrom(QuranFavViewModel::class.java)) {
                QuranFavViewModel(repository as FavoriteQuranLiveData) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

}
