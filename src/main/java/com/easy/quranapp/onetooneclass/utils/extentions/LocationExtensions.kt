/*
 * Location and image helpers that forward to the viewmodel package's location functions and to
 * setImageResource.
 */
package com.easy.quranapp.onetooneclass.utils.extentions

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.easy.quranapp.onetooneclass.common.viewmodel.hasLocationPermission as hasPermission
import com.easy.quranapp.onetooneclass.common.viewmodel.isLocationEnabled as isEnabled
import com.easy.quranapp.onetooneclass.common.viewmodel.openLocationSettings as openSettings

/**
 * The import aliases keep these calls on the imported functions rather than on these extensions of
 * the same names.
 */
fun Context?.hasLocationPermission(): Boolean = hasPermission()

fun Context?.isLocationEnabled(): Boolean = isEnabled()

fun Activity.openLocationSettings() = openSettings()

fun ImageView.loadImage(resId: Int) = setImageResource(resId)
