/*
 * Gives fragments their callbacks through one function object. Id 0 returns the favorites
 * fragment's host activity. Id 1 builds a view model factory around the application's favorite
 * repository. Any other id asks the MainActivity hosting a FifteenLineQuranFragment to handle a
 * back press.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import android.app.Activity
import android.app.Application
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.MainApplication
import com.easy.quranapp.onetooneclass.data.database.quran.repository.FavoriteRepository
import com.easy.quranapp.onetooneclass.presentation.MainActivity
import viewmodel.ViewModelFactory

// One class for several fragment callbacks; the id selects which one runs.
class FifteenLineFragmentCallback(val fragment: ViewBindingFragment<*>, val id: Int) : () -> Any? {
   override operator fun invoke(): Any? {
      when (this.id) {
         // requireActivity throws when the fragment is not attached, so this id must be invoked
         // only while the fragment is attached.
         0 -> return (this.fragment as FifteenLineFavoriteFragment).requireActivity()
         1 -> {
            val activity: Activity? = (this.fragment as FifteenLineFavoriteFragment).activity
            val application: Application? = activity?.application
            val repository: FavoriteRepository = (application as MainApplication).getFavRepository()
            return ViewModelFactory(repository)
         }
         else -> {
            ((this.fragment as FifteenLineQuranFragment).activity as MainActivity).handleBackPress()
            return Unit
         }
      }
   }
}
