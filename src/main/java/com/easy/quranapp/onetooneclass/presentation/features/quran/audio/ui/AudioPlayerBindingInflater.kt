/*
 * Inflates the audio Quran player layout, checks that a fixed set of child views is present in it,
 * and returns the generated binding built on that same root. The object is itself a function from
 * LayoutInflater to binding, so it can be handed to code that expects such a factory. Each check
 * looks a view up by ID below the root and, if none is found, throws a NullPointerException naming
 * that ID's resource. The checks run in order and stop at the first missing view, so only one
 * missing ID is reported per call.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.databinding.FragmentAudioquranPlayerBinding
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/**
 * Declared as an object implementing the function type, so there is one shared instance with no
 * state, and each call inflates a fresh view tree.
 */
internal object AudioPlayerBindingInflater : (LayoutInflater) -> FragmentAudioquranPlayerBinding {
  /**
   * p1 supplies the inflater, and its context decides which resources and theme the layout is
   * inflated with.
   */
  override fun invoke(p1: LayoutInflater): FragmentAudioquranPlayerBinding {
    // Inflated with no parent and attachToRoot false, so the root is not added to any view group
    // here and the caller must attach it; without a parent, the root's own layout_ attributes are
    // not turned into layout params.
    val root = p1.inflate(R.layout.fragment_audioquran_player, null, false)
    // All lookups below and the final bind use this same root, so every required view must sit
    // below the inflated root rather than be the root itself.
    val parent = root

    val twAudioSurahVerses =
        ViewBindings.findChildViewById<MaterialTextView>(parent, R.id.twAudioSurahVerses)
    // A null here means no descendant of the root carries this ID, or the root is not a view group
    // at all.
    if (twAudioSurahVerses == null) {
      // getResourceName turns the numeric ID into its full package, type and entry name, so the
      // message names the view instead of showing a bare integer.
      throw NullPointerException("Missing required view with ID: ${parent.resources.getResourceName(R.id.twAudioSurahVerses)}")
    }

    // Every remaining block repeats the same find-then-throw pattern; adding a required view means
    // adding a block like this with the view's class and ID.
    val twAudioDesc = ViewBindings.findChildViewById<MaterialTextView>(parent, R.id.twAudioDesc)
    if (twAudioDesc == null) {
      throw NullPointerException("Missing required view with ID: ${parent.resources.getResourceName(R.id.twAudioDesc)}")
    }

    val ivAudioChapterInfo =
        ViewBindings.findChildViewById<ImageView>(parent, R.id.ivAudioChapterInfo)
    if (ivAudioChapterInfo == null) {
      throw NullPointerException("Missing required view with ID: ${parent.resources.getResourceName(R.id.ivAudioChapterInfo)}")
    }

    val ivAudioInAppFM = ViewBindings.findChildViewById<ImageView>(parent, R.id.ivAudioInAppFM)
    if (ivAudioInAppFM == null) {
      throw NullPointerException("Missing required view with ID: ${parent.resources.getResourceName(R.id.ivAudioInAppFM)}")
    }

    // The type argument only sets the declared type of the result; the null check below tests
    // whether the view is present, not which class it is.
    val sbAudio = ViewBindings.findChildViewById<SeekBar>(parent, R.id.sbAudio)
    if (sbAudio == null) {
      throw NullPointerException("Missing required view with ID: ${parent.resources.getResourceName(R.id.sbAudio)}")
    }

    val twAudioTotalTime =
        ViewBindings.findChildViewById<MaterialTextView>(parent, R.id.twAudioTotalTime)
    if (twAudioTotalTime == null) {
      throw NullPointerException("Missing required view with ID: ${parent.resources.getResourceName(R.id.twAudioTotalTime)}")
    }

    val twAudioCurrTime =
        ViewBindings.findChildViewById<MaterialTextView>(parent, R.id.twAudioCurrTime)
    if (twAudioCurrTime == null) {
      throw NullPointerException("Missing required view with ID: ${parent.resources.getResourceName(R.id.twAudioCurrTime)}")
    }

    val twAudioSurahNumber =
        ViewBindings.findChildViewById<MaterialTextView>(parent, R.id.twAudioSurahNumber)
    if (twAudioSurahNumber == null) {
      throw NullPointerException("Missing required view with ID: ${parent.resources.getResourceName(R.id.twAudioSurahNumber)}")
    }

    val ibAudioDetailBack =
        ViewBindings.findChildViewById<ShapeableImageView>(parent, R.id.ibAudioDetailBack)
    if (ibAudioDetailBack == null) {
      throw NullPointerException("Missing required view with ID: ${parent.resources.getResourceName(R.id.ibAudioDetailBack)}")
    }

    val tvForAudioListHeader =
        ViewBindings.findChildViewById<TextView>(parent, R.id.tvForAudioListHeader)
    if (tvForAudioListHeader == null) {
      throw NullPointerException("Missing required view with ID: ${parent.resources.getResourceName(R.id.tvForAudioListHeader)}")
    }

    val ibAudioPlayerRepeat =
        ViewBindings.findChildViewById<ImageView>(parent, R.id.ibAudioPlayerRepeat)
    if (ibAudioPlayerRepeat == null) {
      throw NullPointerException("Missing required view with ID: ${parent.resources.getResourceName(R.id.ibAudioPlayerRepeat)}")
    }

    val ibAudioPlayerPrevious =
        ViewBindings.findChildViewById<ImageView>(parent, R.id.ibAudioPlayerPrevious)
    if (ibAudioPlayerPrevious == null) {
      throw NullPointerException("Missing required view with ID: ${parent.resources.getResourceName(R.id.ibAudioPlayerPrevious)}")
    }

    val ibAudioPlayerNext =
        ViewBindings.findChildViewById<ImageView>(parent, R.id.ibAudioPlayerNext)
    if (ibAudioPlayerNext == null) {
      throw NullPointerException("Missing required view with ID: ${parent.resources.getResourceName(R.id.ibAudioPlayerNext)}")
    }

    val ivAudioPlayerRecitation =
        ViewBindings.findChildViewById<ImageView>(parent, R.id.ivAudioPlayerRecitation)
    if (ivAudioPlayerRecitation == null) {
      throw NullPointerException("Missing required view with ID: ${parent.resources.getResourceName(R.id.ivAudioPlayerRecitation)}")
    }

    // Declared as a plain View, so any view class that carries this ID satisfies the check.
    val vRepeatLine = ViewBindings.findChildViewById<View>(parent, R.id.vRepeatLine)
    if (vRepeatLine == null) {
      throw NullPointerException("Missing required view with ID: ${parent.resources.getResourceName(R.id.vRepeatLine)}")
    }

    // Containers are checked the same way as single widgets; only their own presence matters here,
    // and their children count only where they have their own block.
    val mainMediaPlayerContainer =
        ViewBindings.findChildViewById<ConstraintLayout>(parent, R.id.mainMediaPlayerContainer)
    if (mainMediaPlayerContainer == null) {
      throw NullPointerException("Missing required view with ID: ${parent.resources.getResourceName(R.id.mainMediaPlayerContainer)}")
    }

    val pbMediaPlayerLoader =
        ViewBindings.findChildViewById<ProgressBar>(parent, R.id.pbMediaPlayerLoader)
    if (pbMediaPlayerLoader == null) {
      throw NullPointerException("Missing required view with ID: ${parent.resources.getResourceName(R.id.pbMediaPlayerLoader)}")
    }

    val twMediaPlayerMsg =
        ViewBindings.findChildViewById<MaterialTextView>(parent, R.id.twMediaPlayerMsg)
    if (twMediaPlayerMsg == null) {
      throw NullPointerException("Missing required view with ID: ${parent.resources.getResourceName(R.id.twMediaPlayerMsg)}")
    }

    val pbMediaPlayerBufferingSmall =
        ViewBindings.findChildViewById<ProgressBar>(parent, R.id.pbMediaPlayerBufferingSmall)
    if (pbMediaPlayerBufferingSmall == null) {
      throw NullPointerException("Missing required view with ID: ${parent.resources.getResourceName(R.id.pbMediaPlayerBufferingSmall)}")
    }

    val flMediaPlayerContainer =
        ViewBindings.findChildViewById<ConstraintLayout>(parent, R.id.flMediaPlayerContainer)
    if (flMediaPlayerContainer == null) {
      throw NullPointerException("Missing required view with ID: ${parent.resources.getResourceName(R.id.flMediaPlayerContainer)}")
    }

    val flMediaPlayerContainerPseudo =
        ViewBindings.findChildViewById<LinearLayout>(parent, R.id.flMediaPlayerContainerPseudo)
    if (flMediaPlayerContainerPseudo == null) {
      throw NullPointerException("Missing required view with ID: ${parent.resources.getResourceName(R.id.flMediaPlayerContainerPseudo)}")
    }

    // A Guideline is a View in the hierarchy, so findChildViewById can find it like any visible
    // widget.
    val verticalLine = ViewBindings.findChildViewById<Guideline>(parent, R.id.verticalLine)
    if (verticalLine == null) {
      throw NullPointerException("Missing required view with ID: ${parent.resources.getResourceName(R.id.verticalLine)}")
    }

    val ivAyahRepeatingFMS =
        ViewBindings.findChildViewById<ImageView>(parent, R.id.ivAyahRepeatingFMS)
    if (ivAyahRepeatingFMS == null) {
      throw NullPointerException("Missing required view with ID: ${parent.resources.getResourceName(R.id.ivAyahRepeatingFMS)}")
    }

    val twAyahRepeatingFMS =
        ViewBindings.findChildViewById<MaterialTextView>(parent, R.id.twAyahRepeatingFMS)
    if (twAyahRepeatingFMS == null) {
      throw NullPointerException("Missing required view with ID: ${parent.resources.getResourceName(R.id.twAyahRepeatingFMS)}")
    }

    val ivMediaPlayerPlayPauseFMS =
        ViewBindings.findChildViewById<ImageView>(parent, R.id.ivMediaPlayerPlayPauseFMS)
    if (ivMediaPlayerPlayPauseFMS == null) {
      throw NullPointerException("Missing required view with ID: ${parent.resources.getResourceName(R.id.ivMediaPlayerPlayPauseFMS)}")
    }

    val rvMediaPlayerRepeatLayoutFMS =
        ViewBindings.findChildViewById<ConstraintLayout>(parent, R.id.rvMediaPlayerRepeatLayoutFMS)
    if (rvMediaPlayerRepeatLayoutFMS == null) {
      throw NullPointerException("Missing required view with ID: ${parent.resources.getResourceName(R.id.rvMediaPlayerRepeatLayoutFMS)}")
    }

    // Reached only when every lookup above has succeeded; bind receives just the root and builds
    // the binding from it, so the returned binding's root is the view inflated above, still not
    // attached to any parent.
    return FragmentAudioquranPlayerBinding.bind(parent)
  }
}
