/*
 * Inflates the prayer time layout, finds each required child view and casts it to its expected
 * type before building the binding. Every lookup either yields the view or calls missingId, which
 * throws with the resource name, so a layout lacking any listed view fails at inflation rather
 * than on later use.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.PrayerTimeBinding
import views.ViewLookup
import com.google.android.material.textview.MaterialTextView

/**
 * Exposed as a function from LayoutInflater to binding, so it can be passed wherever such an
 * inflate function is expected.
 */
internal object PrayerTimeBindingInflater : Function1<LayoutInflater, PrayerTimeBinding> {
  public override operator fun invoke(inflater: LayoutInflater): PrayerTimeBinding {
    // Inflated with no parent and attachToRoot false, so the root gets no layout params from a
    // container and is not added to any view hierarchy.
    val root: View = inflater.inflate(2131492978, null, false)
    // The cast to a nullable type lets a missing view reach the elvis branch; a view of another
    // type throws ClassCastException instead.
    val imageViewBg: FrameLayout = ViewLookup.findChildView(root, 2131296385) as FrameLayout? ?:
        missingId(root, 2131296385)
    val imageView2: ImageView = ViewLookup.findChildView(root, 2131296507) as ImageView? ?:
        missingId(root, 2131296507)
    val imageView3: ImageView = ViewLookup.findChildView(root, 2131296513) as ImageView? ?:
        missingId(root, 2131296513)
    val imageViewTrack: ImageView = ViewLookup.findChildView(root, 2131296561) as ImageView? ?:
        missingId(root, 2131296561)
    // Required layouts that the binding does not keep
    ViewLookup.findChildView(root, 2131296610) as ConstraintLayout? ?:
        missingId(root, 2131296610)
    ViewLookup.findChildView(root, 2131296611) as ConstraintLayout? ?:
        missingId(root, 2131296611)
    ViewLookup.findChildView(root, 2131296612) as ConstraintLayout? ?:
        missingId(root, 2131296612)
    val materialTextView1: MaterialTextView =
        ViewLookup.findChildView(root, 2131296982) as MaterialTextView? ?:
        missingId(root, 2131296982)
    val materialTextView2: MaterialTextView =
        ViewLookup.findChildView(root, 2131297011) as MaterialTextView? ?:
        missingId(root, 2131297011)
    val materialTextView3: MaterialTextView =
        ViewLookup.findChildView(root, 2131297014) as MaterialTextView? ?:
        missingId(root, 2131297014)
    val textViewFacing: ImageView = ViewLookup.findChildView(root, 2131297079) as ImageView? ?:
        missingId(root, 2131297079)
    // Two text views are checked for presence only; their results are not stored.
    ViewLookup.findChildView(root, 2131297080) as MaterialTextView? ?:
        missingId(root, 2131297080)
    ViewLookup.findChildView(root, 2131297081) as MaterialTextView? ?:
        missingId(root, 2131297081)
    val textViewSunrise: MaterialTextView =
        ViewLookup.findChildView(root, 2131297082) as MaterialTextView? ?:
        missingId(root, 2131297082)
    val textViewSunriseTitle: MaterialTextView =
        ViewLookup.findChildView(root, 2131297083) as MaterialTextView? ?:
        missingId(root, 2131297083)
    val textViewSunset: MaterialTextView =
        ViewLookup.findChildView(root, 2131297084) as MaterialTextView? ?:
        missingId(root, 2131297084)
    val textViewSunsetTitle: MaterialTextView =
        ViewLookup.findChildView(root, 2131297085) as MaterialTextView? ?:
        missingId(root, 2131297085)
    val textViewSunsetToday: MaterialTextView =
        ViewLookup.findChildView(root, 2131297086) as MaterialTextView? ?:
        missingId(root, 2131297086)
    val textViewSunsetTodayTitle: MaterialTextView =
        ViewLookup.findChildView(root, 2131297095) as MaterialTextView? ?:
        missingId(root, 2131297095)
    val progressBarPrayer: ProgressBar = ViewLookup.findChildView(root, 2131297144) as ProgressBar? ?:
        missingId(root, 2131297144)
    val recyclerViewPrayer: RecyclerView =
        ViewLookup.findChildView(root, 2131297164) as RecyclerView? ?:
        missingId(root, 2131297164)
    val waterHeightImage: ImageView = ViewLookup.findChildView(root, 2131297175) as ImageView? ?:
        missingId(root, 2131297175)
    val waterHeightProgressbar: ProgressBar =
        ViewLookup.findChildView(root, 2131297177) as ProgressBar? ?:
        missingId(root, 2131297177)
    ViewLookup.findChildView(root, 2131297411) as ConstraintLayout? ?:
        missingId(root, 2131297411)
    // This lookup accepts any TextView, a looser type than the MaterialTextView casts above.
    val waterHeightProgressbarTextView: TextView =
        ViewLookup.findChildView(root, 2131297412) as TextView? ?: missingId(root, 2131297412)
    // The generated binding looks the views up again and keeps the ones it declares.
    return PrayerTimeBinding.bind(root)
  }

  /**
   * Declared as returning Nothing so it can stand on the right of each elvis, giving the non-null
   * local types without further checks.
   */
  private fun missingId(view: View, id: Int): Nothing {
    // getResourceName needs the id to exist in the view's resources; for an unknown id it throws
    // Resources.NotFoundException before the message below is built.
    val name: String = view.getResources().getResourceName(id)
    // The message carries the full resource name in package:type/entry form so the absent view can
    // be located in the layout.
    throw NullPointerException("Missing required view with ID: ".plus(name))
  }
}
