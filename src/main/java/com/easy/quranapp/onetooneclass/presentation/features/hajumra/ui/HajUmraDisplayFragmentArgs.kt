/*
 * Reads the display screen's arguments back out of a Bundle and wraps the item in
 * HajUmraDisplayFragmentArgs. It uses the same "item" key that
 * ActionHajumraFragmentToHajUmraDisplayFragment writes.
 */
package com.easy.quranapp.onetooneclass.presentation.features.hajumra.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.easy.quranapp.onetooneclass.presentation.features.hajumra.models.SyvoRixItem
import java.io.Serializable

data class HajUmraDisplayFragmentArgs(
  val item: SyvoRixItem
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HajUmraDisplayFragmentArgs {
      // The class loader is set before any read so that a parcelled item's class can be resolved
      // when the bundle is unparcelled.
      bundle.classLoader = HajUmraDisplayFragmentArgs::class.java.classLoader
      val __item : SyvoRixItem?
      if (bundle.containsKey("item")) {
        if (Parcelable::class.java.isAssignableFrom(SyvoRixItem::class.java) ||
            Serializable::class.java.isAssignableFrom(SyvoRixItem::class.java)) {
          // bundle.get returns the value in whichever form it was stored, so this cast covers both
          // the Parcelable path and the Serializable path.
          __item = bundle.get("item") as SyvoRixItem?
        } else {
          throw UnsupportedOperationException(SyvoRixItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A missing key and a null value both throw IllegalArgumentException, so any args returned
        // always hold a non-null item.
        if (__item == null) {
          throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
      }
      return HajUmraDisplayFragmentArgs(__item)
    }
  }
}
