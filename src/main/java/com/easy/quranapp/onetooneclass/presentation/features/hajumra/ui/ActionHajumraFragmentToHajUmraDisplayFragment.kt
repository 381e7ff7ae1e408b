/*
 * Builds the navigation action that carries one SyvoRixItem to the display screen. It pairs the
 * action id with a Bundle that holds the item under the key "item", and it rebuilds that bundle on
 * each read of arguments.
 */
package com.easy.quranapp.onetooneclass.presentation.features.hajumra.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.presentation.features.hajumra.models.SyvoRixItem
import java.io.Serializable

data class ActionHajumraFragmentToHajUmraDisplayFragment(
  val item: SyvoRixItem
) : NavDirections {
  override val actionId: Int = R.id.actionHajumraFragmentToHajUmraDisplayFragment

  override val arguments: Bundle
    @Suppress("CAST_NEVER_SUCCEEDS")
    get() {
      val result = Bundle()
      // Parcelable is checked before Serializable, so a type that implements both is stored with
      // putParcelable. A type that implements neither throws here, when the arguments are read.
      if (Parcelable::class.java.isAssignableFrom(SyvoRixItem::class.java)) {
        result.putParcelable("item", this.item as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SyvoRixItem::class.java)) {
        result.putSerializable("item", this.item as Serializable)
      } else {
        throw UnsupportedOperationException(SyvoRixItem::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
