package app.consent

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log

import consentform.ConsentFormError
import consentform.ConsentFormListener
import consentform.ConsentFormLoadCallback

import com.google.android.gms.internal.consent_sdk.g_2
import com.google.android.gms.internal.consent_sdk.i
import com.google.android.gms.internal.consent_sdk.l_2
import com.google.android.gms.internal.consent_sdk.m_2
import com.google.android.gms.internal.consent_sdk.w_2
import com.google.android.gms.internal.consent_sdk.zzg

import java.util.Objects

import util.AudioRequestBuilder
import screen.ConsentFormHost
import widget.ConsentFormView

class ConsentFormShower(private val host: ConsentFormHost) :
    ConsentFormLoadCallback, ConsentFormListener {

    /**
     * Both failure paths update the view only when the host view is non-null; a view of another
     * type makes the cast throw. The log line always runs.
     */
    override fun onConsentFormLoadFailure(error: ConsentFormError) {
        val root = host.view as ConsentFormView?
        root?.let {
            host.hideLoading()
            it.showError()
        }

        Log.e("ConsentFormTAG", "Consent Form Load to Fail: ${error.message}")
    }

    fun onInitializationError(error: ConsentFormError) {
        val root = host.view as ConsentFormView?
        root?.let {
            host.hideLoading()
            it.showError()
        }
        Log.e("ConsentFormTAG", "initializationError: ${error.message}")
    }

    override fun onConsentFormLoaded(consentForm: i) {
        Log.d("ConsentFormTAG", "Consent Form Load Successfully")

        val root = host.view as ConsentFormView?
        root?.showLoading()

        Log.i("ConsentFormTAG", "consent form show")

        val callback = ShowResultCallback(host)
        val handler: Handler = w_2.a
        // Checked after the loading view is shown and the callback is built, so a wrong-thread
        // call throws before any form state is touched.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("Method must be call on main thread.")
        }
        // Only the call that flips this flag from false to true goes on. Every later call ends
        // with an error result instead of a second dialog.
        val error = if (!consentForm.h.compareAndSet(false, true)) {
            if (consentForm.l) {
                zzg(
                    3,
                    "Privacy options form is being loading. Please try again later."
                ).zza()
            } else {
                zzg(
                    3,
                    "ConsentForm#show can only be invoked once."
                ).zza()
            }
        } else {
            // Notify the form view on its own handler before the dialog is shown
            val formView: m_2 = consentForm.g
            val formDelegate = formView.c
            Objects.requireNonNull(formDelegate)
            formView.a.post(l_2(formDelegate, 0))
            val activity = host.activity as Activity
            val activityLifecycleCallback = g_2(consentForm, activity)
            consentForm.a.registerActivityLifecycleCallbacks(activityLifecycleCallback)
            consentForm.k.set(activityLifecycleCallback)
            consentForm.b.a = activity
            // Fills the activity with a transparent, non-cancelable dialog, so the back key cannot
            // dismiss the form.
            val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
            dialog.setContentView(consentForm.g)
            dialog.setCancelable(false)
            val window = dialog.window
            if (window == null) {
                zzg(
                    3,
                    "Activity with null windows is passed in."
                ).zza()
            } else {
                // -1 is MATCH_PARENT in both directions, and ColorDrawable(0) is fully
                // transparent.
                window.setLayout(-1, -1)
                window.setBackgroundDrawable(ColorDrawable(0))
                window.setFlags(16777216, 16777216)
                AudioRequestBuilder.setDecorFitsSystemWindows(window, false)
                // Stored before show(), so it is in place once the dialog is visible.
                consentForm.j.set(callback)
                dialog.show()
                consentForm.f = dialog
                consentForm.g.a("UMP_messagePresented", "")
                return
            }
        }

        // Reached only when the dialog was not shown. The success path returns early.
        callback.onResult(error)
    }
}
