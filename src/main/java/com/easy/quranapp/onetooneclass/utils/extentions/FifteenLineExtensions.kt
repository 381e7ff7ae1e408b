package com.easy.quranapp.onetooneclass.utils.extentions

import android.content.Context
import androidx.fragment.app.Fragment

// Names the 15-line screens use for the qari folder and navigation helpers above.
fun Context?.getDownloadPath(qariName: String): String = getQariAudioDirectory(qariName)

fun Context?.cacheDownloadVerses() = createAudioFolders()

fun Fragment?.isFragmentActive(): Boolean = isFragmentStarted()

fun prepareQariFolder(qariName: String) = qariName.requireQariName()

fun getQariDirectoryName(qariName: String) = qariName.requireQariName()

// Goes back from destinationId once created, if it is still the current destination.
fun showToastAt(destinationId: Int, fragment: Fragment) = launchWhenCreatedAt(destinationId, fragment)

fun getQariAudioDirectory(context: Context?, qariName: String) = context.getQariAudioDirectory(qariName)

fun getShuraimAudioDirectory(context: Context?) = context.getShuraimAudioDirectory()

fun requireQariName(qariName: String?) = qariName.requireQariName()
