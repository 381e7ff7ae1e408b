package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import com.google.android.material.imageview.ShapeableImageView
import app.binding.MainBinding
import player.PlayRequest

class AudioQuranViewUpdater(
    val fragment: AudioQuranFragment,
    val caseIndex: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (caseIndex) {
        0 -> {
            // The service is only stored while the fragment is started, so late deliveries are
            // dropped.
            val service = value as QuranAudioPlayerService?
            if (service != null) {
                if (isFragmentStarted(fragment)) {
                    fragment.audioPlayerService = service
                }
            }
            Unit
        }

        else -> {
            val playRequest = value as PlayRequest?
            if (playRequest != null) {
                if (isFragmentStarted(fragment)) {
                    (fragment.binding as MainBinding?)?.run {
                        // serviceBound is set by AudioQuranControlActions case 2. It keeps details
                        // hidden for exactly one request and is then cleared.
                        if (!fragment.serviceBound) {
                            header.details.visibility = View.VISIBLE
                        } else fragment.serviceBound = false

                        header.imageEnd.visibility = View.VISIBLE
                        (header.badge as ImageView).visibility = View.VISIBLE
                        (header.divider as ImageView).setImageResource(if (playRequest.isPlaying) R.drawable.pause else R.drawable.play)
                        (header.progress as ProgressBar).visibility = if (playRequest.showProgress) View.VISIBLE else View.GONE
                        Glide.with(fragment)
                            .load(playRequest.imageUrl)
                            .into(header.avatar as ShapeableImageView)
                        header.title.text = playRequest.title
                        header.subtitle.text = playRequest.subtitle
                    }
                    // This is only cleared when the fragment is started. Otherwise the request is
                    // left in place.
                    fragment.viewModel.setPlayRequest(null)
                }
            }
            Unit
        }
    }
}
