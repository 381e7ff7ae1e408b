/*
 * Short helpers for qari audio folders, fragment state, the data store and navigation.
 * getQariCachePath, createAudioFolders and toQariDisplayName do their own work. The rest pass
 * their arguments straight to another function or property.
 */
package com.easy.quranapp.onetooneclass.utils.extentions

import android.content.Context
import androidx.fragment.app.Fragment
import java.io.File

// Names the audio screens use for the qari folder helpers above.
fun Context?.getAudioFolderPath(qariName: String): String = getQariAudioDirectory(qariName)

fun Context?.getQariDirectoryPath(qariName: String): String = getQariAudioDirectory(qariName)

/**
 * Builds a path under the app cache directory that ends in a slash, e.g. "qari_shuraim" gives
 * <cache>/quran/quranAudios/arabicAudios/qari_shuraim/.
 */
fun Fragment.getQariCachePath(qariName: String): String =
    context?.cacheDir?.absolutePath + "/quran/quranAudios/arabicAudios/$qariName/"

fun Context?.createAudioFolders() {
    // A null context makes no folders.
    this ?: return
    // mkdirs also makes any missing parent folders, and its false result when the folder already
    // exists is ignored.
    File(getShuraimAudioDirectory()).mkdirs()
}

fun Context?.prepareAudioFolders() = createAudioFolders()

fun Fragment?.isSafe(): Boolean = isFragmentStarted()

fun Fragment.isActivityAlive(): Boolean = activity.isActivityAlive()

/**
 * The getter calls the isFragmentStarted function and adds no check of its own.
 */
val Fragment?.isFragmentStarted: Boolean get() = isFragmentStarted()

val Context?.quranPdfPath get() = getQuranPdfPath()

val Context.dataStore get() = dataStoreInstance

// "qari_shuraim" -> "Qari Shuraim"
fun String.toQariDisplayName(): String =
    split('_').joinToString(" ") { part -> part.replaceFirstChar { it.uppercase() } }

/**
 * navigateSafely and safeNavigate make the same launchWhenCreated call with the same arguments.
 */
fun Fragment.navigateSafely(destinationId: Int, directions: androidx.navigation.NavDirections) =
    launchWhenCreated(destinationId, directions)

fun Fragment.safeNavigate(destinationId: Int, directions: androidx.navigation.NavDirections) =
    launchWhenCreated(destinationId, directions)

/**
 * JvmName is needed because the dataStore property's getter already compiles to
 * getDataStore(Context) on the JVM. Both return dataStoreInstance.
 */
@JvmName("dataStoreOf")
fun Context.getDataStore() = dataStoreInstance

// Goes back from destinationId once created, if it is still the current destination.
fun startupLaunchIO(destinationId: Int, fragment: Fragment) = launchWhenCreatedAt(destinationId, fragment)
