/*
 * Lets code in this package refer to AudioDownloadManager as ThreadActionManager.
 */
package com.easy.quranapp.onetooneclass.managers.threads

typealias ThreadActionManager = AudioDownloadManager
