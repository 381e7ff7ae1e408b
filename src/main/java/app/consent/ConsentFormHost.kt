package app.consent

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/**
 * Asks the consent platform whether a consent form must be shown before ads, and shows it if so.
 * The callback runs once the consent step has ended, whatever its outcome.
 */
class ConsentFormHost(val activity: Activity) {
    private var onGathered: (() -> Any?)? = null

    fun gatherConsent(onGathered: () -> Any?) {
        this.onGathered = onGathered
        val shower = ConsentFormShower(this)
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        consentInformation.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            {
                if (consentInformation.isConsentFormAvailable &&
                    consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED
                ) {
                    UserMessagingPlatform.loadConsentForm(activity, shower, shower)
                } else {
                    hideLoading()
                }
            },
            shower::onInitializationError
        )
    }

    // Ends the consent step: the callback runs once.
    fun hideLoading() {
        onGathered?.invoke()
        onGathered = null
    }
}
