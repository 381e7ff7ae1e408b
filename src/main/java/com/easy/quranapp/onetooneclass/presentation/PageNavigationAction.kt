package com.easy.quranapp.onetooneclass.presentation

import android.os.Bundle
import android.util.Log
import androidx.navigation.NavController
import androidx.navigation.NavDestination

// Follows the destinations of a host's nav controller; kind 0 is MainActivity, 1 StartupActivity.
class PageNavigationAction(private val host: Any, private val kind: Int) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        Log.d(if (kind == 0) "mainNavigation" else "startupNavigation", "destination: ${destination.displayName}")
    }
}
