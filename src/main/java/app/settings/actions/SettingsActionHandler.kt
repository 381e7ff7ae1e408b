/*
 * Runs one settings action chosen at construction: invoking the handler with no arguments
 * dispatches on fId to in-app navigation, a language dialog, rating, sharing, support or
 * bug-report email, the privacy policy or more apps. The fragment supplies the activity,
 * navigation target and DI component each branch needs. The branches that build intents only act
 * while the fragment has an activity.
 */
package app.settings.actions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.navigation.ActionOnlyNavDirections
import app.dispatch2.TaggedHandler
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.presentation.extras.settings.SettingsFragment
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreatedAt as navigateWhileOnResume
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated as navigateWhileOnResume
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import dialogs.DialogHelper
import sharing.ShareUtils

class SettingsActionHandler(
    private val fragment: SettingsFragment,
    private val fId: Int
) : () -> Unit {
    override fun invoke() {
        // fId picks the action; any value outside 0 to 8 falls through to openMoreApps.
        when (fId) {
            // Case 0 passes the fragment as an argument, while cases 1 and 2 call the same import
            // alias on the fragment with an action-only direction from the search destination.
            0 -> navigateWhileOnResume(R.id.search_fragment, fragment)

            1 -> {
                val action = ActionOnlyNavDirections(R.id.action_search_fragment_to_premiumFragment)
                fragment.navigateWhileOnResume(R.id.search_fragment, action)
            }

            2 -> {
                val action = ActionOnlyNavDirections(R.id.action_search_fragment_to_languageFragment)
                fragment.navigateWhileOnResume(R.id.search_fragment, action)
            }

            // The dialog is seeded with the content language code read from the fragment's lazily
            // built value, cast to DIComponent; the cast throws ClassCastException if that value
            // is some other type.
            3 -> DialogHelper.showDialog(
                fragment.activity,
                (fragment.componentLazy.value as DIComponent).dataStore.contentLanguageCode,
                false,
                TaggedHandler(fragment, 1)
            )

            4 -> ShareUtils.rateUs(fragment.activity)

            // When fragment.activity is null nothing is sent; cases 6 and 7 behave the same way.
            5 -> fragment.activity?.let {
                // The try covers both building and starting the share intent, so any exception,
                // not only a missing target app, is printed and swallowed.
                try {
                    val i = Intent()
                    i.action = Intent.ACTION_SEND
                    i.putExtra(Intent.EXTRA_SUBJECT, it.getString(R.string.app_name))
                    i.putExtra(
                        Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=${it.packageName}"
                    )
                    i.type = "text/plain"
                    it.startActivity(i)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            6 -> fragment.activity?.let {
                val i = Intent(Intent.ACTION_SENDTO)
                i.data = Uri.parse("mailto:${it.getString(R.string.support_mail)}")
                i.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "Support: ${it.getString(R.string.app_name)}"
                )
                // Only startActivity is guarded here, and only ActivityNotFoundException is
                // caught, so on a device with no mail app the tap has no effect.
                try {
                    it.startActivity(i)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }

            7 -> {
                // The report text is built before the activity check, so it is assembled even when
                // nothing is sent; it leaves blank lines for the user's description above the
                // device fields.
                val reportBuilder = StringBuilder().apply {
                    append("Please mention issue...: \n\n\n\n")
                    append("Device Info \n")
                    append("Device: ${Build.DEVICE} \n")
                    append("Device Model: ${Build.MODEL} \n")
                    append("Device BRAND: ${Build.BRAND} \n")
                    append("Device MANUFACTURER: ${Build.MANUFACTURER} \n")
                    append("Version Name: 3.1.95 \n")
                    append("Version Code: 95 \n")
                }

                fragment.activity?.let {
                    val i = Intent(Intent.ACTION_SENDTO)
                    i.data = Uri.parse("mailto:${it.getString(R.string.bug_mail)}")
                    i.putExtra(
                        Intent.EXTRA_SUBJECT,
                        "Bug Report: ${it.getString(R.string.app_name)}"
                    )
                    i.putExtra(Intent.EXTRA_TEXT, reportBuilder.toString())
                    try {
                        it.startActivity(i)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }

            8 -> ShareUtils.openPrivacyPolicy(fragment.activity)

            else -> ShareUtils.openMoreApps(fragment.activity)
        }
    }
}
