/*
 * Starts outside activities to share the store link or any text, to copy text, to rate the app,
 * and to open links kept in string resources. Each method returns without doing anything when it
 * is given a null activity or context.
 */
package app.share

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.easy.quranapp.onetooneclass.R

// Sharing the app and opening the store's subscription page.
object ShareUtils {
    @JvmStatic
    fun share(activity: Activity?) {
        activity ?: return
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        // The link is built from the running app's package name, so it follows the build's
        // application ID.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=${activity.packageName}")
        activity.startActivity(Intent.createChooser(intent, "Share via"))
    }

    @JvmStatic
    fun shareApp(activity: Activity?) = share(activity)

    @JvmStatic
    fun shareText(context: Context?, text: String) {
        context ?: return
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        // NEW_TASK lets a context that is not an activity start the chooser.
        context.startActivity(Intent.createChooser(intent, "Share via").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    @JvmStatic
    fun copyText(context: Context?, text: String) {
        // A null context or a missing clipboard service ends the call without doing anything.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }

    // The store page of this app, in the store app when there is one.
    @JvmStatic
    fun rateUs(activity: Activity?) {
        activity ?: return
        // The market scheme opens the store app; if no app handles it, ActivityNotFoundException
        // sends the call to the web page instead.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")))
        }
    }

    @JvmStatic
    fun openPrivacyPolicy(activity: Activity?) {
        activity ?: return
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_link))))
    }

    @JvmStatic
    fun openMoreApps(activity: Activity?) {
        activity ?: return
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.more_apps_link))))
    }

    @JvmStatic
    fun openSubscriptionManagement(activity: Activity?) {
        activity ?: return
        // The package parameter lets the store show this app's subscription.
        val uri = Uri.parse("https://play.google.com/store/account/subscriptions?package=${activity.packageName}")
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
