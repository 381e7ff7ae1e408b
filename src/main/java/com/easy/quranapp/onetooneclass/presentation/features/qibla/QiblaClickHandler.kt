/*
 * Maps an integer action code to a reaction on the Qibla screen. Several codes navigate back from
 * one fixed destination id, and others share the app, open the system location settings, pass back
 * handling to the host activity, show a bottom-sheet dialog, or run the fragment's location
 * permission check again. Each call to invoke reads only the constructor's fragment and action and
 * returns Unit.
 */
package com.easy.quranapp.onetooneclass.presentation.features.qibla

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.easy.quranapp.onetooneclass.presentation.MainActivity
import com.easy.quranapp.onetooneclass.presentation.startup.StartupDependencyFactory
import com.easy.quranapp.onetooneclass.utils.extentions.navigateBackFrom
import share.ShareUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import app.ui.dialog.BottomSheetActionClickListener

/**
 * Holds no state beyond the fragment and the code, so one instance can be invoked many times.
 * Callers pick the behaviour by the integer they pass when building it.
 */
class QiblaClickHandler(
    val fragment: QiblaFragment,
    val action: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (action) {
            // Codes 0, 1, 3, 5 and 6 all make this same navigateBackFrom call with the same id, so
            // they behave the same.
            0 -> navigateBackFrom(2131297184, fragment)
            1 -> navigateBackFrom(2131297184, fragment)
            // When the fragment is detached, activity is null and sharing is skipped without any
            // message.
            2 -> fragment.activity?.let { ShareUtils.shareApp(it) }
            3 -> navigateBackFrom(2131297184, fragment)
            4 -> {
                 val openLocSettingsIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                fragment.startActivity(openLocSettingsIntent)

            }
           5 -> navigateBackFrom(2131297184, fragment)
            6 -> navigateBackFrom(2131297184, fragment)
          // Back handling goes to the host activity's own handleBackPress rather than a direct
          // navigateBackFrom call.
          7 -> (fragment.activity as MainActivity).handleBackPress()
         8 -> {
              val activity: Activity? = fragment.activity
              // This callback goes to the sheet button's listener. It is created even when there
              // is no activity, in which case code 8 does nothing.
              val onButtonClick = StartupDependencyFactory(16)
              if (activity != null) {
                  val dialog = BottomSheetDialog(activity)
                  val view: View = activity.layoutInflater.inflate(2131492928, null, false)
                  // Bind the bottom sheet layout; every view below is required
                  var missingId = 2131296524
                  // Before each lookup, missingId is set to the id about to be checked. If any
                  // lookup fails, missingId therefore names the absent view, and the exception
                  // below reports it.
                  val actionButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131296524)
                  if (actionButton != null) {
                      missingId = 2131296670
                      if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131296670) != null) {
                          missingId = 2131296882
                          if (ViewBindings.findChildViewById<LottieAnimationView>(view, 2131296882) != null) {
                              missingId = 2131296999
                              if (ViewBindings.findChildViewById<TextView>(view, 2131296999) != null) {
                                  missingId = 2131297000
                                  if (ViewBindings.findChildViewById<TextView>(view, 2131297000) != null) {
                                      // The inflated layout's root must be a ConstraintLayout, or
                                      // this cast throws.
                                      dialog.setContentView(view as ConstraintLayout)
                                      dialog.setCanceledOnTouchOutside(true)
                                      val window: Window? = dialog.window
                                      // Colour 0 is fully transparent, so the window adds no
                                      // background of its own behind the sheet's layout.
                                      window?.setBackgroundDrawable(ColorDrawable(0))
                                      actionButton.setOnClickListener(
                                          BottomSheetActionClickListener(onButtonClick, dialog, 1)
                                      )
                                      dialog.show()
                                      // Returning here skips the exception below, which is reached
                                      // only when one of the five required views is missing.
                                      return Unit
                                  }
                              }
                          }
                      }
                  }
                  // Turns the failing id into its resource name so the error message can be read.
                  val resourceName = view.resources.getResourceName(missingId)
                  throw NullPointerException("Missing required view with ID: " + resourceName)
              }
            }
           // Code 9 and every unlisted code both end up in the same permission check.
           9 -> fragment.checkLocationPermission()
            else -> fragment.checkLocationPermission()
        }
        return Unit
    }
}
