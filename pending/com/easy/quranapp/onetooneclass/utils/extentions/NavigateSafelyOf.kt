package com.easy.quranapp.onetooneclass.utils.extentions

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections

fun navigateSafely(fragment: Fragment, destinationId: Int, directions: NavDirections) =
    fragment.navigateSafely(destinationId, directions)
