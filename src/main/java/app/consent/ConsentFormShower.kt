package app.consent

import android.util.Log
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class ConsentFormShower(private val host: ConsentFormHost) :
    UserMessagingPlatform.OnConsentFormLoadSuccessListener, UserMessagingPlatform.OnConsentFormLoadFailureListener {

    /**
     * Both failure paths end the consent step; the log line always runs.
     */
    override fun onConsentFormLoadFailure(error: FormError) {
        host.hideLoading()

        Log.e("ConsentFormTAG", "Consent Form Load to Fail: ${error.message}")
    }

    fun onInitializationError(error: FormError) {
        host.hideLoading()
        Log.e("ConsentFormTAG", "initializationError: ${error.message}")
    }

    override fun onConsentFormLoadSuccess(consentForm: ConsentForm) {
        Log.d("ConsentFormTAG", "Consent Form Load Successfully")

        Log.i("ConsentFormTAG", "consent form show")

        // The form is shown over the host activity; dismissing it ends the consent step.
        consentForm.show(host.activity) { host.hideLoading() }
    }
}
