/*
 * Moves the list highlight to prayerIndex, or clears it for null, then submits the rebuilt list
 * and records the new index on the main thread.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.prayer.PrayerTimeModel

internal suspend fun PrayerTimeFragment.updatePrayerList(prayerIndex: Int?) {
  val updatedList: List<PrayerTimeModel>? =
      (prayerAdapter?.currentList?.mapIndexed { index: Int, model: PrayerTimeModel ->
        // Only the previously and the newly highlighted rows are rebuilt
        if (index == lastHighlightedIndex || prayerIndex != null && index == prayerIndex) {
          PrayerTimeModel(model.prayerIconRes, model.prayerName, model.prayerTime, prayerIndex !=
              null && index == prayerIndex, model.isAlarmOn)
        } else {
          model
        }
      })
  withContext(Dispatchers.Main) {
    prayerAdapter?.submitList(updatedList)
    // -1 matches no row, so after a clear the next call rebuilds only the newly highlighted row.
    lastHighlightedIndex = prayerIndex ?: -1
  }
}
