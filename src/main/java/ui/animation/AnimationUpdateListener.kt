/*
 * Applies each frame of a ValueAnimator to a view or drawable, picking the work by the integer
 * kind given with a target and a host. Kind 0 redraws a parent view, kinds 1 to 3 copy an Int
 * value into the width of a fragment's font size indicator, and any other kind copies a Float
 * value into elevations.
 */
package ui.animation

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import app.dispatch2.ViewWrapper
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioQuranPlayerFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenLineDisplayFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.LineByLineDisplayFragment
import com.google.android.gms.common.internal.n
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.shape.MaterialShapeDrawable

/**
 * Target and host are cast only when a frame arrives, so a pairing that does not match kind fails
 * with ClassCastException on the first update.
 */
class AnimationUpdateListener(
    @JvmField val target: Any,
    @JvmField val kind: Int,
    @JvmField val host: Any
) : ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animation: ValueAnimator) {
    when (kind) {
      0 -> {
        val view = (target as n).c as ViewWrapper
        (view.view.parent as View).invalidate()
      }
      // Changing width on the params object alone does not resize the view; assigning it back
      // through layoutParams asks for a new layout, so a value of 120 gives a width of 120 pixels,
      // while a null indicator leaves the change unapplied.
      1 -> {
        val value = animation.animatedValue as Int
        val params = target as ViewGroup.LayoutParams
        params.width = value
        (host as AudioQuranPlayerFragment).fontSizeIndicator?.layoutParams = params
      }
      2 -> {
        val value = animation.animatedValue as Int
        val params = target as ViewGroup.LayoutParams
        params.width = value
        (host as FifteenLineDisplayFragment).fontSizeIndicator?.layoutParams = params
      }
      3 -> {
        val value = animation.animatedValue as Int
        val params = target as ViewGroup.LayoutParams
        params.width = value
        (host as LineByLineDisplayFragment).fontSizeIndicator?.layoutParams = params
      }
      else -> {
        val appbar = target as AppBarLayout
        // The last branch needs Float values, and the same elevation drives both drawables. The
        // bar's lift-on-scroll listeners are private to Material and are not told here.
        val value = animation.animatedValue as Float
        (host as MaterialShapeDrawable).elevation = value
        val statusBarForegroundDrawable = appbar.statusBarForeground
        if (statusBarForegroundDrawable is MaterialShapeDrawable) {
          statusBarForegroundDrawable.elevation = value
        }
      }
    }
  }

}
