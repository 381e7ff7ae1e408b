// Stand-in names (R8-merged) for FirebaseApp and the members the app check debug provider reads.
package app.appinstance

import android.content.Context
import com.google.firebase.FirebaseApp

typealias AppInstance = FirebaseApp

// FirebaseApp checks it is not deleted in each of its getters.
fun AppInstance.checkActive() {
    applicationContext
}

fun AppInstance.storageKey(): String = persistenceKey

val AppInstance.context: Context get() = applicationContext
