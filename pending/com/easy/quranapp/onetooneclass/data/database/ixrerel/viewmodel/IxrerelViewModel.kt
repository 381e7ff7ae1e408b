/*
 * Exposes one UI action, updateFavoriteStatus, which takes the repository's DAO holder and hands
 * its database and a DaoCallable for the given id to c_2.d.
 */
package com.easy.quranapp.onetooneclass.data.database.ixrerel.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.c_2
import kotlinx.coroutines.launch
import queries.DaoCallable
import repository.SixteenlineRepository

class IxrerelViewModel(private val repository: SixteenlineRepository) : ViewModel() {


  fun updateFavoriteStatus(id: Int) {
    // viewModelScope is cancelled when the ViewModel is cleared, so an update launched just before
    // that may never run.
    viewModelScope.launch {
      val daoHolder = repository.daoHolder
      // Runs the favourite update query on the DAO's database
      c_2.d(daoHolder.database, DaoCallable(daoHolder, id, 1))
    }
  }
}
