package utils

import android.app.Activity

object ShareUtils {
    // A user who already holds the plan is sent to manage the subscription.
    @JvmStatic
    fun handleNotEnrolled(activity: Activity?) = app.share.ShareUtils.openSubscriptionManagement(activity)
}
