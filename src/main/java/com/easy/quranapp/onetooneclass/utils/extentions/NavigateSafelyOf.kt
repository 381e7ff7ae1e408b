/*
 * Top-level forms that take the fragment as a parameter and pass everything on to the fragment
 * extensions.
 */
package com.easy.quranapp.onetooneclass.utils.extentions

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections

fun navigateSafely(fragment: Fragment, destinationId: Int, directions: NavDirections) =
    fragment.navigateSafely(destinationId, directions)

/**
 * navigateTo, navigateBack and navigateBackFrom all make the same launchWhenCreatedAt call, so
 * they behave alike.
 */
fun navigateTo(destinationId: Int, fragment: Fragment) = launchWhenCreatedAt(destinationId, fragment)

fun navigateBack(destinationId: Int, fragment: Fragment) = launchWhenCreatedAt(destinationId, fragment)

fun navigateBackFrom(destinationId: Int, fragment: Fragment) = launchWhenCreatedAt(destinationId, fragment)

fun launchWhenCreated(fragment: Fragment, destinationId: Int, directions: NavDirections) =
    fragment.launchWhenCreated(destinationId, directions)
