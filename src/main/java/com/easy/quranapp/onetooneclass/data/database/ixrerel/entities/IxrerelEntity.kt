/*
 * Defines the Room row for ixrerel_table, keyed by a caller-supplied id, and makes it Parcelable
 * so it can be passed in Bundles and Intents.
 */
package com.easy.quranapp.onetooneclass.data.database.ixrerel.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.parcel.MultiTypeParcelCreator

@Keep
@Entity(tableName = "ixrerel_table")
data class IxrerelEntity(
  @PrimaryKey(autoGenerate = false) var id: Int = 0,
  var iconIndex: Int,
  var category: String,
  var favorite: Int = 0,
  var englishName: String,
  var arabicName: String,
  var surahRevealed: String = "",
  var pageNumber: Int,
  var totalAyat: Int = 0

) : Parcelable {
  companion object {
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val CREATOR: Parcelable.Creator<IxrerelEntity> = MultiTypeParcelCreator(26) as Parcelable.Creator<IxrerelEntity>
  }

  override fun describeContents(): Int = 0

  /**
   * Fields are written in declaration order, so the reader behind CREATOR must read them in that
   * same order. Adding or reordering a field means changing both sides.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(id)
    dest.writeInt(iconIndex)
    dest.writeString(category)
    dest.writeInt(favorite)
    dest.writeString(englishName)
    dest.writeString(arabicName)
    dest.writeString(surahRevealed)
    dest.writeInt(pageNumber)
    dest.writeInt(totalAyat)
  }
}
