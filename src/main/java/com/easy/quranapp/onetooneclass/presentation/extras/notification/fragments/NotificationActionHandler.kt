/*
 * Runs a share or open action for one of four notification fragment kinds, chosen by the integer
 * actionType. For the two image kinds it reads the shown texts from the fragment's binding,
 * disables the share button, shows progress, prepares a cache file with its FileProvider URI, and
 * passes all of it to the fragment's shareImageWithText on an IO coroutine. The details kind
 * builds a plain-text share chooser itself. Any other value treats the target as a YouTube
 * fragment and opens the video, trying the app first and then the web page.
 */
package com.easy.quranapp.onetooneclass.presentation.extras.notification.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import app.ui.fragment.ViewBindingFragment
import app.binding.FragmentNotificationDetailBinding
import app.binding.FragmentNotificationImageBinding
import com.easy.quranapp.onetooneclass.databinding.FragmentNotificationImageDetailBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * Share and open actions of the notification fragments; [actionType] selects the fragment kind.
 */
class NotificationActionHandler(
    private val target: ViewBindingFragment<*>,
    private val actionType: Int
) : () -> Unit {
    override fun invoke() {
        // Values 0 and 1 are the image kinds, 2 is details, and every other value is YouTube; each
        // cast throws ClassCastException if target is not the matching fragment class.
        when (actionType) {
            0 -> {
                val fragment = target as FragmentNotificationImage
                // A missing payload, detached context or null binding ends the action silently,
                // before any UI change.
                val payload = fragment.notificationPayload ?: return
                val context = fragment.context ?: return
                val binding = fragment.binding as FragmentNotificationImageBinding? ?: return
                val store =
                    "https://play.google.com/store/apps/details?id=${fragment.context?.packageName}"
                // The payload must carry an imageUrl here, or the !! throws.
                val imageUrl = payload.imageUrl!!
                val title = binding.tvTitle.text.toString()
                val body = binding.tvBody.text.toString()
                // Set before the background work starts, and nothing in this handler re-enables
                // them.
                binding.btnShare.isEnabled = false
                binding.progressBar.visibility = View.VISIBLE
                // mkdirs makes sure the cache subfolder exists; both image kinds use the same
                // fixed file name, so each share overwrites the last image.
                val imageDir = File(context.cacheDir, "fcmImages").apply { mkdirs() }
                val file = File(imageDir, "shared_image.png")
                // The authority is the package name plus ".fileprovider", and the URI is made
                // before the file is written.
                val uri = FileProvider.getUriForFile(
                    context, "${context.packageName}.fileprovider", file
                )
                // The scope is new and not tied to the fragment's lifecycle; the image work is
                // done inside the fragment's method.
                CoroutineScope(Dispatchers.IO).launch {
                    fragment.shareImageWithText(imageUrl, file, title, body, store, context, uri)
                }
            }

            1 -> {
                val fragment = target as FragmentNotificationImageDetail
                val payload = fragment.payload ?: return
                val context = fragment.context ?: return
                val binding = fragment.binding as FragmentNotificationImageDetailBinding? ?: return

                val store =
                    "https://play.google.com/store/apps/details?id=${fragment.context?.packageName}"
                val imageUrl = payload.imageUrl!!
                val title = binding.tvTitle.text.toString()
                val companyName = binding.tvCompanyName.text.toString()
                val link = binding.tvLink.text.toString()

                binding.btnShare.isEnabled = false
                binding.progressBar.visibility = View.VISIBLE

                val imageDir = File(context.cacheDir, "fcmImages").apply { mkdirs() }
                val file = File(imageDir, "shared_image.png")
                val uri = FileProvider.getUriForFile(
                    context, "${context.packageName}.fileprovider", file
                )

                CoroutineScope(Dispatchers.IO).launch {
                    // Same flow as kind 0, but it passes the company name and link in place of the
                    // body.
                    fragment.shareImageWithText(imageUrl, file, title, companyName, link, store, context, uri)
                }
            }

            2 -> {
                val fragment = target as FragmentNotificationDetails
                // Only the payload's presence is checked; the shared text comes from the views.
                fragment.payload ?: return
                val context = fragment.context ?: return
                val binding = fragment.binding as FragmentNotificationDetailBinding? ?: return

                val store =
                    "https://play.google.com/store/apps/details?id=${fragment.context?.packageName}"

                val title = binding.tvTitle.text.toString()
                val subTitle = binding.tvSubTitle.text.toString()
                val body = binding.tvBody.text.toString()

                // For the texts "A", "B" and "C", this gives "A\nB\n\nC\n\nClick below link to
                // Download the app:\n" followed by the store URL.
                val shareText = "${title}\n${subTitle}\n\n${body}" +
                        "\n\nClick below link to Download the app:\n" +
                        store

                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                // The chooser lets the user pick the receiving app.
                context.startActivity(Intent.createChooser(sendIntent, "Share via"))
            }

            else -> {
                val fragment = target as FragmentNotificationYoutube
                val payload = fragment.payload ?: return
                val context = fragment.context ?: return

                // A null or empty video id ends the action.
                val youtubeVideoId = when {
                    payload.youtubeVideoId.isNullOrEmpty() -> return
                    else -> payload.youtubeVideoId
                }

                val appIntent = Intent(
                    Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$youtubeVideoId")
                )

                val webIntent = Intent(
                    Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=$youtubeVideoId")
                )

                // The vnd.youtube URI is tried first, and the web URL is used only on
                // ActivityNotFoundException. A failure of the web intent is only printed.
                try {
                    context.startActivity(appIntent)
                } catch (e: ActivityNotFoundException) {
                    try {
                        context.startActivity(webIntent)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }
    }
}
