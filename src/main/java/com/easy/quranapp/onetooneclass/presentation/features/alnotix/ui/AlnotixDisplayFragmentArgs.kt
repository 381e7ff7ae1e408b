/*
 * Rebuilds the typed navigation argument from a destination's Bundle. fromBundle is the only way
 * in, and it either returns a holder with a non-null alnotix or throws.
 */
package com.easy.quranapp.onetooneclass.presentation.features.alnotix.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.models.AlnotixListItem
import java.io.Serializable

data class AlnotixDisplayFragmentArgs(
    val alnotix: AlnotixListItem
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlnotixDisplayFragmentArgs {
            // The class loader is set before any read, so a Parcelable stored in the Bundle can be
            // unparcelled into this app's AlnotixListItem class.
            bundle.classLoader = AlnotixDisplayFragmentArgs::class.java.classLoader

            if (!bundle.containsKey("alnotix")) {
                throw IllegalArgumentException("Required argument \"alnotix\" is missing and does not have an android:defaultValue")
            }

            if (!Parcelable::class.java.isAssignableFrom(AlnotixListItem::class.java) &&
                !Serializable::class.java.isAssignableFrom(AlnotixListItem::class.java)
            ) {
                throw UnsupportedOperationException(
                    "${AlnotixListItem::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }

            // A key that is present but maps to null still fails here, so the absent-key check
            // above does not cover every case.
            val parsedArgument =
                bundle.get("alnotix") as AlnotixListItem?
                    ?: throw IllegalArgumentException("Argument \"alnotix\" is marked as non-null but was passed a null value.")

            return AlnotixDisplayFragmentArgs(parsedArgument)
        }
    }
}
