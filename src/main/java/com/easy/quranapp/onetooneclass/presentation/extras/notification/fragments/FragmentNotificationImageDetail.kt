/*
 * Shows a notification payload's image, title and HTML detail, and shares the image together with
 * text. initContent reads the NotificationPayload from the host activity's intent under the
 * "payload" key, starts a Glide load into imgNotification and fills the text views, while the
 * share button hands off to NotificationActionHandler. shareImageWithText downloads the image on
 * the IO dispatcher, writes it to the given file as PNG, then switches to the main thread to reset
 * the progress bar and button and open a chooser. Only contentUri goes into the intent, so the
 * caller must pass a Uri that resolves to that same file.
 */
package com.easy.quranapp.onetooneclass.presentation.extras.notification.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Parcelable
import android.text.Html
import androidx.core.view.isVisible
import app.ui.fragment.ViewBindingFragment
import com.bumptech.glide.Glide
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.databinding.FragmentNotificationImageDetailBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.extras.notification.models.NotificationPayload
import com.easy.quranapp.onetooneclass.utils.extentions.showToast
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listeners.DebouncedClickListener
import utils.DateTimeUtils

class FragmentNotificationImageDetail : ViewBindingFragment<FragmentNotificationImageDetailBinding>(
    FragmentNotificationImageDetailBinding::inflate
) {
    /**
     * DIComponent is built on the first read of settingsLazy.value, which happens only when a
     * payload is present.
     */
    private val settingsLazy = lazy { DIComponent() }

    var payload: NotificationPayload? = null

    override fun initContent() {
        // API 33 added the typed getParcelableExtra; older versions use the deprecated untyped
        // form with a safe cast, so a missing or wrong-type extra leaves payload null and skips
        // the block below.
        payload = activity?.intent?.let {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("payload", NotificationPayload::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableExtra<Parcelable>("payload") as? NotificationPayload
            }
        }
        payload?.let { model ->
            if (settingsLazy.value.getSettingsRepository().isNetworkAvailable()) {
                binding!!.progressBar.isVisible = true
                Glide.with(this)
                    .load(model.imageUrl)
                    .error(R.drawable.ic_notification_error_data)
                    .listener(ImageDetailLoadListener(this, 0))
                    .into(binding!!.imgNotification)
            } else {
                Glide.with(this)
                    .load(model.imageUrl)
                    .error(R.drawable.ic_notification_error_data)
                    .listener(ImageDetailLoadListener(this, 1))
                    .into(binding!!.imgNotification)
            }

            binding!!.tvTitle.text = model.contentTitle
            // FROM_HTML_MODE_LEGACY needs API 24 or newer; contentDetail is rendered as HTML
            // rather than plain text.
            binding!!.tvDetail.text = Html.fromHtml(model.contentDetail, Html.FROM_HTML_MODE_LEGACY)
            binding!!.tvDate.text = DateTimeUtils.getCurrentDateTime()
        }

        binding!!.btnShare.setOnClickListener(
            DebouncedClickListener(
                500L,
                NotificationActionHandler(this, 1)
            )
        )

    }

    suspend fun shareImageWithText(
        imageUrl: String,
        file: File,
        title: String,
        dateText: String,
        description: String,
        playStoreLink: String,
        context: Context,
        contentUri: Uri
    ) {
        withContext(Dispatchers.IO) {
            try {
                val connection = URL(imageUrl).openConnection()
                connection.connect()
                val inputStream = connection.getInputStream()
                // use closes the stream once decoding ends; if decodeStream yields null, the
                // compress call below throws and the catch block handles it.
                val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }

                val outputStream = FileOutputStream(file)
                // Use PNG Or JPEG
                outputStream.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

                val shareText = "$title\n$dateText\n\n$description\n\nClick below link to Download the app:\n$playStoreLink"


                // View updates and startActivity must run on the main thread, so the work switches
                // back only after the file has been written.
                withContext(Dispatchers.Main) {
                    binding?.let { binding ->
                        // Hide progress bar before the share intent is launched
                        binding.progressBar.isVisible = false
                        binding.btnShare.isEnabled = true
                    }

                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "image/*"
                        putExtra(Intent.EXTRA_STREAM, contentUri)
                        putExtra(Intent.EXTRA_TEXT, shareText)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    context.startActivity(Intent.createChooser(shareIntent, "Share via"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    // The error toast is shown only while binding is still non-null.
                    binding?.let { binding ->
                        binding.progressBar.isVisible = false
                        binding.btnShare.isEnabled = true
                        context.showToast(
                            context.resources.getString(R.string.textOopsWrong)
                        )
                    }
                }
            }
        }
    }
}
