/*
 * Shows the image and title of a notification payload taken from the hosting activity's intent,
 * and lets the user share that image with a text message. initContent reads the "payload" extra,
 * loads its image with Glide, fills the title and date, and wires the share button. A share click
 * shows the progress bar and disables the button, then launches shareImageWithText. That method
 * downloads the image on the IO dispatcher, writes it as a PNG into the cache file, and returns to
 * the main thread. There it restores the progress bar and button when the binding still exists,
 * then opens a chooser on success or shows a toast on failure.
 */
package com.easy.quranapp.onetooneclass.presentation.extras.notification.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.easy.quranapp.onetooneclass.R
import app.binding.FragmentNotificationImageBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.extras.notification.models.NotificationPayload
import com.easy.quranapp.onetooneclass.utils.extentions.showToast
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.utils.listeners.DebouncedClickListener
import utils.DateTimeUtils
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FragmentNotificationImage : ViewBindingFragment<FragmentNotificationImageBinding>(
    FragmentNotificationImageBinding::inflate
) {
    private val koinManager by lazy { DIComponent() }
    /**
     * Set from the intent in initContent and read again at click time, so the share handler works
     * with whatever payload is current when the button is pressed.
     */
    var notificationPayload: NotificationPayload? = null

    override fun initContent() {
        val lintent: Intent? = activity?.intent
        // On API 33 and later the typed overload is used. Older versions use the deprecated
        // untyped call with a safe cast, so an extra of another type gives null instead of
        // throwing.
        val payload = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            lintent?.getParcelableExtra<NotificationPayload>("payload", NotificationPayload::class.java)
        } else {
            @Suppress("DEPRECATION")
            lintent?.getParcelableExtra<Parcelable>("payload") as? NotificationPayload
        }
        notificationPayload = payload

        if (payload != null) {
            // When online, the progress bar is shown before loading and the listener gets 0.
            // Offline, the bar is left as it is and the listener gets 1.
            if (koinManager.getSettingsRepository().isNetworkAvailable()) {
                binding!!.progressBar.visibility = View.VISIBLE
                Glide.with(this).load(payload.imageUrl)
                    .placeholder(R.drawable.im_img_placeholder)
                    .listener(
                        ImageLoadListener(this, 0),
                    )
                    .into(binding!!.ivNotification)
            } else {
                Glide.with(this).load(
                    payload.imageUrl,
                    ).placeholder(R.drawable.im_img_placeholder)
                    .listener(
                        ImageLoadListener(this, 1),
                    ).into(binding!!.ivNotification)
            }
            binding!!.tvTitle.text = payload.contentTitle
            // This is the time the screen is filled, not a time carried in the payload.
            binding!!.tvDate.text = DateTimeUtils.getCurrentDateTime()
        }
        binding!!.btnShare.setOnClickListener(
            DebouncedClickListener(500L) {
                // Without a payload the click does nothing, and the progress bar and button stay
                // untouched.
                val sharedPayload = notificationPayload ?: return@DebouncedClickListener Unit
                val context = requireContext()
                binding?.run {
                    progressBar.visibility = View.VISIBLE
                    btnShare.isEnabled = false
                }
                // The name is fixed, so each share overwrites the image from the previous one.
                val file = File(context.cacheDir, "shared_image.png")
                // The authority must match a FileProvider declared as the package name plus
                // ".fileprovider" that covers the cache directory, or this call throws.
                val contentUri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
                // The download runs in the fragment's lifecycle scope, so it is cancelled if the
                // fragment is destroyed while it is running.
                lifecycleScope.launch {
                    shareImageWithText(
                        sharedPayload.imageUrl.orEmpty(),
                        file,
                        sharedPayload.contentTitle.orEmpty(),
                        DateTimeUtils.getCurrentDateTime(),
                        "https://play.google.com/store/apps/details?id=${context.packageName}",
                        context,
                        contentUri,
                    )
                }
            },
        )
    }

    /**
     * Downloads an image from a URL, saves it to a file, and then shares the image along with a
     * text message using an Intent. On failure a toast is shown instead.
     */
    suspend fun shareImageWithText(
        imageUrl: String,
        file: File,
        title: String,
        dateText: String,
        playStoreLink: String,
        context: Context,
        contentUri: Uri?,
    ) {
        withContext(Dispatchers.IO) {
            try {
                val url = URL(imageUrl)
                val connection = url.openConnection()
                connection.connect()

                val input = connection.getInputStream()
                // decodeStream returns null for data it cannot decode. The compress call below
                // then throws, and the catch block reports the failure.
                val bitmap = input.use { BitmapFactory.decodeStream(it) }
                val outputStream = FileOutputStream(file)
                outputStream.use {
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(
                        Bitmap.CompressFormat.PNG, 100,
                        it,
                    )
                }

                // For example, a title "Lesson" and a date "D" give "Lesson", then "D", then a
                // blank line, then the download prompt, then the store link.
                val text = "$title\n$dateText\n\nClick below link to Download the app:\n$playStoreLink"

                // View changes and starting the chooser must happen on the main thread.
                withContext(Dispatchers.Main) {
                    binding?.run {
                        progressBar.visibility = View.GONE
                        btnShare.isEnabled = true
                    }

                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "image/*"
                        putExtra(Intent.EXTRA_STREAM, contentUri)
                        putExtra(Intent.EXTRA_TEXT, text)
                        // Without this flag the receiving app could not read the content URI that
                        // points into this app's cache.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    context.startActivity(Intent.createChooser(shareIntent, "Share via"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // This catches every failure, including the MalformedURLException that URL throws
                // for the empty string passed when imageUrl is null. The toast sits inside
                // binding?.run, so it is skipped once the view is gone.
                withContext(Dispatchers.Main) {
                    binding?.run {
                        progressBar.visibility = View.GONE
                        btnShare.isEnabled = true
                        context.showToast(context.resources.getString(R.string.msg_failedToLoadImg))
                    }
                }
            }
        }
    }
}
