/*
 * Runs one of several deferred jobs on whatever thread executes it, picked by the integer reqType
 * fixed at construction: posting a notification through SonicFirebaseMessagingService, unpacking a
 * downloaded page-image archive, unpacking an audio archive, or handing a transport event to a
 * DefaultScheduler. Each constructor stores its arguments in the untyped context and
 * param1..param3 fields, and run() casts them back. So the role of each field depends on reqType,
 * and a cast that doesn't match throws ClassCastException. Both unpack branches first remove the
 * download notification, stream the matching zip entries to disk, and delete the archive only if
 * extraction finished without an exception.
 */
package com.easy.quranapp.onetooneclass.common.firebase.fcm

import android.content.Intent
import android.net.Uri
import android.util.Log
import com.easy.quranapp.onetooneclass.managers.threads.Download16LineWorker
import com.easy.quranapp.onetooneclass.managers.threads.AudioDownloadManager
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.util.Enumeration
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler

class BackgroundTask : Runnable {
    /**
     * Selects the branch in run(). The typed constructors fix it at 1 or 2, the generic one
     * accepts any value, and values outside 0..3 fall through to the scheduler branch.
     */
    val reqType: Int
    val context: Any
    val param1: Any
    val param2: Any
    val param3: Any

    constructor(
        context: SonicFirebaseMessagingService,
        title: Uri,
        msg: String,
        pendingIntent: String
    ) {
        // With reqType 1 the title stays a Uri and showNotification converts it to a string,
        // whereas branch 0 casts param3 directly to String.
        this.reqType = 1
        this.context = context
        this.param3 = title
        this.param1 = msg
        this.param2 = pendingIntent
    }

    constructor(
        context: Download16LineWorker,
        inputPath: String,
        outputPath: String
    ) {
        this.reqType = 2
        this.context = context
        this.param1 = inputPath
        // The archive name is fixed, and run() opens it as inputPath followed directly by this
        // name, so inputPath needs a trailing separator.
        this.param2 = "ixreRelQuran.zip"
        this.param3 = outputPath
    }

    constructor(
        obj: Any,
        obj2: Any,
        obj3: Any,
        obj4: Any,
        req: Int
    ) {
        // The arguments are positional: obj2..obj4 land in param1..param3 unchanged, so for the
        // scheduler branch they must be TransportContext, callback and EventInternal, in that
        // order.
        this.reqType = req
        this.context = obj
        this.param1 = obj2
        this.param2 = obj3
        this.param3 = obj4
    }

    override fun run() {
        when (reqType) {
            0 -> {
                val inContext = context as SonicFirebaseMessagingService
                inContext.showSimpleNotification(param1 as String, param2 as String, param3 as String)
            }
            1 -> {
                showNotification()
            }
            2 -> {
                val uploadTask = context as Download16LineWorker
                uploadTask.removeDownloadNotification(uploadTask.downloadId)
                val sourcePath = param1 as String
                val fileFullName = param2 as String
                val destFolderName = param3 as String
                try {
                    // One 64 KiB buffer is reused by the copy loop of every entry.
                    val buf = ByteArray(65536)
                    val inputZipFile = ZipFile("$sourcePath$fileFullName")
                    inputZipFile.use {
                    val qEntry: Enumeration<out ZipEntry> = inputZipFile.entries()
                    while (qEntry.hasMoreElements()) {
                        val enty = qEntry.nextElement()
                        // A directory entry creates a folder only when its path resolves under
                        // sourcePath; a name such as ../x canonicalises outside it and is skipped.
                        if (enty.isDirectory) File("$sourcePath${enty.name}").apply {
                            if (!isDirectory && isInside(sourcePath, this)) mkdirs()
                        }
                        else {
                            val targetPath = enty.name
                            // only the page images are extracted, flattened into the source folder
                            if (targetPath.contains(".webp", false)) {
                                // Example: entry pages/p12.webp becomes sourcePath/p12.webp. The
                                // match on .webp is case-sensitive and may occur anywhere in the
                                // name, and same-named files from different folders overwrite each
                                // other.
                                val outputFileFullName: String =
                                    File(sourcePath, targetPath.substringAfterLast("/")).toString()
                                BufferedInputStream(inputZipFile.getInputStream(enty)).use { sbi ->
                                    BufferedOutputStream(File(outputFileFullName).outputStream()).use { oss ->
                                        var len: Int
                                        // read returns -1 at the end of the entry; otherwise only
                                        // len bytes are written, which may be fewer than the
                                        // buffer holds.
                                        while (sbi.read(buf).also { len = it } != -1) {
                                            oss.write(buf, 0, len)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    }
                } catch (e: Exception) {
                    // Any exception, such as a missing archive or an unwritable output, abandons
                    // the remaining entries and keeps the files already written. It also skips the
                    // archive deletion and the completion broadcast.
                    Log.d("exoDownload", "unpackZip: IOException = $e")
                    return
                }
                // The archive is looked up by fileFullName inside destFolderName, then local
                // receivers are told the download completed, with progress zeroed.
                val hio = File(destFolderName, fileFullName)
                hio.delete()
                Intent("ixreRelQuranBroadCastAction").apply {
                    putExtra("isDownloading", false)
                    putExtra("isCompleted", true)
                    putExtra("isError", false)
                    putExtra("currentProgress", 0.toLong())
                    putExtra("totalProgress", 0.toLong())
                    // The broadcast goes through LocalBroadcastManager, so only receivers
                    // registered for this action inside the app process get it.
                    LocalBroadcastManager.getInstance(uploadTask.context).sendBroadcast(this)
                }
            }
            3 -> {
                val uploadTask = context as AudioDownloadManager
                uploadTask.removeDownloadNotification(uploadTask.downloadId)
                val sourcePath = param1 as String
                val fileFullName = param2 as String
                val destFolderName = param3 as String
                try {
                    val buf = ByteArray(65536)
                    val inputZipFile = ZipFile("$sourcePath$fileFullName")
                    inputZipFile.use {
                    val qEntry: Enumeration<out ZipEntry> = inputZipFile.entries()
                    while (qEntry.hasMoreElements()) {
                        val enty = qEntry.nextElement()
                        if (enty.isDirectory) File("$sourcePath${enty.name}").apply {
                            if (!isDirectory && isInside(sourcePath, this)) mkdirs()
                        }
                        else {
                            val targetPath = enty.name
                            if (targetPath.contains(".mp3", false)) {
                                // keep the entry's folder, strip leading zeros from the file name
                                val subFolderName: String = targetPath.substringBeforeLast("/", "")
                                val avInputFileName = targetPath.substringAfterLast("/")
                                // Example: entry 002/007.mp3 gives subFolderName 002 and output
                                // sourcePath002/7.mp3, while a name made only of zeros, such as
                                // 000.mp3, becomes .mp3. The subfolder must already exist, or the
                                // write throws.
                                val avOutputFileName = avInputFileName.replaceFirst(Regex("^0+"), "")
                                val outputFileFullName: String =
                                    File("$sourcePath$subFolderName", avOutputFileName).toString()
                                // Unlike the image branch, each output path is checked to stay
                                // under sourcePath; entries that fail the check are skipped
                                // silently.
                                if (isInside(sourcePath, File(outputFileFullName))) {
                                    BufferedInputStream(inputZipFile.getInputStream(enty)).use { sbi ->
                                        BufferedOutputStream(File(outputFileFullName).outputStream()).use { oss ->
                                            var len: Int
                                            while (sbi.read(buf).also { len = it } != -1) {
                                                oss.write(buf, 0, len)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    }
                } catch (e: Exception) {
                    Log.d("exoDownload", "unpackZip: IOException = $e")
                    return
                }
                // No broadcast follows in this branch.
                File(destFolderName, fileFullName).delete()
            }
            else -> {
                // Hands a transport event to its scheduler, which reports through the callback.
                (context as DefaultScheduler).schedule(
                    param1 as TransportContext,
                    param3 as EventInternal,
                    param2 as TransportScheduleCallback
                )
            }
        }
    }

    /**
     * Canonical paths resolve .. segments and symlinks before the comparison. The separator suffix
     * stops a sibling such as /data/abc from matching base /data/ab, and the base itself counts as
     * inside.
     */
    private fun isInside(base: String, target: File): Boolean {
        val root = File(base).canonicalFile
        val dest = target.canonicalFile
        val prefix = if (root.path.endsWith(File.separator)) root.path else root.path + File.separator
        return dest == root || dest.path.startsWith(prefix)
    }

    private fun showNotification() {
        val inContext = context as SonicFirebaseMessagingService

        val title = (param3 as Uri).toString()
        val msg = param1 as String
        val pendingIntent = param2 as String
        inContext.showSimpleNotification(title, msg, pendingIntent)
    }
}
