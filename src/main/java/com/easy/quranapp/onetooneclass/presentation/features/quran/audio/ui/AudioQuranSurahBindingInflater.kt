/*
 * Inflates the surah audio layout and checks that each required child view exists before binding.
 * Each lookup sets missingId first. When a lookup returns null, the run block exits early and the
 * code after it names the missing view in a NullPointerException. Only when every lookup succeeds
 * does the function return the generated binding.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.databinding.FragmentAudioquranSurahBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

internal object AudioQuranSurahBindingInflater : (LayoutInflater) -> FragmentAudioquranSurahBinding {
    override fun invoke(
        inflater: LayoutInflater,
    ): FragmentAudioquranSurahBinding {
        // There is no parent and no attach, so the caller must place the returned root view.
        val rootView = inflater.inflate(R.layout.fragment_audioquran_surah, null, false)
        // Holds the id of the view being looked up, so a missing one can be reported below
        var missingId: Int
        run {
            missingId = R.id.btnDownloadComplete
            val btnDownloadComplete = rootView.findViewById<MaterialButton>(missingId) ?: return@run
            missingId = R.id.clDownloadingSura
            val clDownloadingSura = rootView.findViewById<ConstraintLayout>(missingId) ?: return@run
            missingId = R.id.downloadingErrorTxt
            rootView.findViewById<MaterialTextView>(missingId) ?: return@run
            missingId = R.id.ivAudioSurah
            rootView.findViewById<ImageView>(missingId) ?: return@run
            missingId = R.id.ivDownloadAudio
            val ivDownloadAudio = rootView.findViewById<MaterialTextView>(missingId) ?: return@run
            missingId = R.id.pbLoading
            val pbLoading = rootView.findViewById<ProgressBar>(missingId) ?: return@run
            missingId = R.id.rvSurahList
            val rvSurahList = rootView.findViewById<RecyclerView>(missingId) ?: return@run
            // This return exits invoke itself, so the throw below is skipped.
            return FragmentAudioquranSurahBinding.bind(rootView)
        }
        // This is reached only after an early return@run, so missingId holds the id of the first
        // view that was not found.
        val resName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
}
