/*
 * Inflates the fragment_audioquran_juz layout and checks that seven views the screen relies on
 * exist before handing the root to FragmentAudioquranJuzBinding.bind. The object is itself a
 * function from LayoutInflater to the binding, so it can be passed wherever such a factory is
 * expected. Each id is looked up under the inflated root. The first id found missing, in the order
 * of the checks, is named in the thrown exception.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.databinding.FragmentAudioquranJuzBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import androidx.viewbinding.ViewBindings

internal object AudioListBindingInflater : (LayoutInflater) -> FragmentAudioquranJuzBinding {
  override fun invoke(inflater: LayoutInflater): FragmentAudioquranJuzBinding {
    // Inflated with no parent and attachToRoot false, so the caller attaches the returned root
    // itself and no container layout params are applied.
    val root = inflater.inflate(R.layout.fragment_audioquran_juz, null, false)
    val idBtnBack = R.id.idBtnBack
    val btnBack = ViewBindings.findChildViewById<android.view.View>(root, idBtnBack) as MaterialButton?
    val idConSurahHeaderContainer = R.id.conSurahHeaderContainer
    val conSurahHeaderContainer = ViewBindings.findChildViewById<android.view.View>(root, idConSurahHeaderContainer) as ConstraintLayout?
    val idSurahNameTranslation = R.id.surahNameTranslation
    val surahNameTranslation = ViewBindings.findChildViewById<android.view.View>(root, idSurahNameTranslation) as MaterialTextView?
    val idDownloadingIcon = R.id.downloadingIcon
    val downloadingIcon = ViewBindings.findChildViewById<android.view.View>(root, idDownloadingIcon) as ImageView?
    val idSurahLabel = R.id.idSurahLabel
    val idSurahLabel2 = ViewBindings.findChildViewById<android.view.View>(root, idSurahLabel) as MaterialTextView?
    val idRecPrParaList = R.id.idRecPrParaList
    // The idRecPrParaList view is cast to ProgressBar, so a view of another type with that id
    // throws ClassCastException here instead of reaching the null checks.
    val progressBar2 = ViewBindings.findChildViewById<android.view.View>(root, idRecPrParaList) as ProgressBar?
    val idRecSuraList = R.id.idRecSuraList
    val recyclerView = ViewBindings.findChildViewById<android.view.View>(root, idRecSuraList) as RecyclerView?

    // Id of the first required view that is missing from the layout
    val missingId: Int
    if (btnBack == null) {
      missingId = idBtnBack
    } else if (conSurahHeaderContainer == null) {
      missingId = idConSurahHeaderContainer
    } else if (surahNameTranslation == null) {
      missingId = idSurahNameTranslation
    } else if (downloadingIcon == null) {
      missingId = idDownloadingIcon
    } else if (idSurahLabel2 == null) {
      missingId = idSurahLabel
    } else if (progressBar2 == null) {
      missingId = idRecPrParaList
    } else if (recyclerView == null) {
      missingId = idRecSuraList
    } else {
      return FragmentAudioquranJuzBinding.bind(root)
    }
    // Reached only when one of the checks above matched. getResourceName turns the numeric id into
    // its package:type/name form for the message.
    throw  NullPointerException("Missing required view with ID: ${root.resources.getResourceName(missingId)}")
  }

}
