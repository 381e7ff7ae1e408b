/*
 * Navigates a fragment by action ID once its lifecycle has reached at least the created state.
 */
package app.quran.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated
import kotlinx.coroutines.launch

// The 15-line rows' navigation: directions from the list destination viewId, or an action with its
// arguments.
internal fun Fragment.launchWhenCreated(viewId: Int, args: NavDirections) = launchWhenCreated(viewId, args)

internal fun Fragment.launchWhenCreated(actionId: Int, args: Bundle) {
    lifecycleScope.launch {
        // withCreated waits for the CREATED state, so a call made during setup is deferred rather
        // than lost.
        lifecycle.withCreated {
            val navController = findNavController()
            // Navigating only when the current destination owns the action avoids the exception
            // that a repeated or stale tap would raise.
            if (navController.currentDestination?.getAction(actionId) != null) navController.navigate(actionId, args)
        }
    }
}
