/*
 * Robolectric tests that drive MainActivity through its ad, billing, push-notification and AI-chat
 * paths. They check results through AdStandIn.requests, shared preferences, view state and toasts.
 * Before each test, store() empties the recorded ad requests and the product list, calls
 * BillingStandIn.takeApproval() and adds a monthly and a yearly subscription. Screens are reached
 * with tap(), which lays the window out, clicks the first shown view with matching text, then
 * idles the main looper through TestApp so posted work finishes before the assertions run.
 */
package com.easy.quranapp.onetooneclass

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.easy.quranapp.onetooneclass.ads.interstitial.enums.InterType
import com.easy.quranapp.onetooneclass.common.firebase.fcm.SonicFirebaseMessagingService
import com.easy.quranapp.onetooneclass.presentation.MainActivity
import com.easy.quranapp.onetooneclass.presentation.extras.notification.NotificationActivity
import com.easy.quranapp.onetooneclass.presentation.extras.notification.fragments.FragmentNotificationDetails
import com.google.android.gms.ads.AdStandIn
import com.google.firebase.messaging.RemoteMessage
import com.hypersoft.billing.controller.BillingStandIn
import com.hypersoft.billing.dataClasses.PricingPhase
import com.hypersoft.billing.dataClasses.ProductDetail
import com.hypersoft.billing.dataClasses.ProductType
import com.hypersoft.billing.enums.RecurringMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.ChatServer

@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    /**
     * A getter, so it reads the preferences again on each access and assertions see the premium
     * flag as last written to app_billing_preferences.
     */
    private val billing get() = TestApp.app.getSharedPreferences("app_billing_preferences", Context.MODE_PRIVATE)

    @Before
    fun store() {
        // Ad requests and products are shared between tests, so they are cleared first; the tests
        // assert exact request lists and prices.
        AdStandIn.requests.clear()
        BillingStandIn.products.clear()
        BillingStandIn.takeApproval()
        // Adds product_app_premium_member_monthly at $4.99 and product_app_premium_member_yearly
        // at $39.99. The premium-screen test expects the yearly price to be shown first.
        listOf("monthly" to "$4.99", "yearly" to "$39.99").forEach { (period, price) ->
            BillingStandIn.products += ProductDetail("product_app_premium_member_$period", "plan-app-premium-member-$period",
                "Premium", ProductType.subs, listOf(PricingPhase(RecurringMode.ORIGINAL, price, "USD", 4_990_000)))
        }
    }

    /**
     * Collects a view and all its descendants depth first, with each parent before its children. A
     * view that is not a ViewGroup yields only itself.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun tap(a: MainActivity, text: String) {
        // Measures and lays out the decor view at exactly 1080x1920 so the hierarchy has sizes
        // before it is searched and clicked.
        val exactly = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        a.window.decorView.run { measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920) }
        // Picks the first shown TextView whose text equals text, in views() order. It throws
        // NoSuchElementException if none matches.
        var v: View = views(a.window.decorView).first { it is TextView && it.text.toString() == text && it.isShown }
        // A label often sits inside a clickable row, so the loop walks up the parents to the view
        // that takes the click. The cast fails if it reaches a parent that is not a View.
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        TestApp.idle()
    }

    /**
     * Throws if the activity has no NavController or no current destination.
     */
    private fun destination(a: MainActivity) = a.navController!!.currentDestination!!.id

    // MainActivity with one ad slot configured, as the remote ads configuration would enable it.
    private fun startWithAd(type: String, adId: String): MainActivity {
        val a = TestApp.startMain()
        var configured = false
        a.appManager.adsViewModel.setAdsConfiguration(
            """{"AdsConfig":{"Ads":[{"type":"$type","isEnabled":true,"adID":"$adId"}]}}""") { configured = true }
        var waited = 0
        // The callback sets configured. The loop polls up to 1000 times, sleeping 10 ms and idling
        // the looper one second each time. If the callback never fires, the activity is still
        // returned and the later assertions fail.
        while (!configured && waited++ < 1000) { Thread.sleep(10); TestApp.idle() }
        return a
    }

    /**
     * The first Calendar visit records one request for inter-more with no interstitial loaded, and
     * back returns home. After an approved subscription the banner is gone, and a second Calendar
     * visit adds no request, so the size stays 1.
     */
    @Test
    fun interstitialAsksTheSdkUntilAPurchaseEndsAds() {
        val a = startWithAd("inter_more_back", "inter-more")

        tap(a, "Calendar")
        assertEquals(listOf("inter-more"), AdStandIn.requests)
        assertFalse(a.interstitialAdManager.isLoaded(InterType.MORE_BACK))
        a.onBackPressedDispatcher.onBackPressed()
        TestApp.idle()
        assertEquals(R.id.homeFragment, destination(a))

        BillingStandIn.approveNextPurchase()
        // The banner's action text is read at run time, so tap() matches whatever label the banner
        // shows.
        tap(a, a.findViewById<TextView>(R.id.tvBannerAction).text.toString())
        a.findViewById<View>(R.id.btnSubscribe).performClick()
        TestApp.idle()
        assertTrue(billing.getBoolean("app_premium_billing", false))
        a.onBackPressedDispatcher.onBackPressed()
        TestApp.idle()
        assertEquals(View.GONE, a.findViewById<View>(R.id.bannerLayout).visibility)
        tap(a, "Calendar")
        assertEquals(1, AdStandIn.requests.size)
    }

    @Test
    fun calendarNativeSlotShowsTheAdTheSdkFills() {
        val a = startWithAd("native_calendar", "native-calendar")
        // fill is reset in finally so that later tests see unfilled requests again, even if the
        // tap throws.
        AdStandIn.fill = true
        try {
            tap(a, "Calendar")
        } finally {
            AdStandIn.fill = false
        }
        assertEquals(listOf("native-calendar"), AdStandIn.requests)
        val slot = a.findViewById<ViewGroup>(R.id.adsPlaceHolder)
        // The filled ad shows up as a TextView reading Test ad inside the shown adsPlaceHolder.
        assertTrue(slot.isShown && views(slot).any { it is TextView && it.text.toString() == "Test ad" })
    }

    @Test
    fun premiumScreenListsThePlansAndAnUnapprovedPurchaseLeavesTheUserUnpaid() {
        val a = TestApp.startMain()
        tap(a, a.findViewById<TextView>(R.id.tvBannerAction).text.toString())
        assertEquals(R.id.premiumFragment, destination(a))
        val price = a.findViewById<TextView>(R.id.priceText)
        // The message argument is the displayed price, so a failure shows what the screen held.
        assertTrue(price.text.toString(), price.text.startsWith("$39.99"))
        a.findViewById<View>(R.id.monthlyCard).performClick()
        assertTrue(price.text.toString(), price.text.startsWith("$4.99"))
        a.findViewById<View>(R.id.actionButton).performClick()
        TestApp.idle()
        assertFalse(billing.getBoolean("app_premium_billing", false))
        assertEquals(View.GONE, a.findViewById<View>(R.id.upgradeGroup).visibility)
    }

    @Test
    fun dataMessageNotificationOpensItsFragment() {
        val app = TestApp.app
        // Granted first so that posting is not blocked by the runtime permission. single() then
        // requires exactly one posted notification.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(SonicFirebaseMessagingService::class.java).create().get()
        // Only a data map is sent. The type only_detail and contentDetail are what the opened
        // fragment is expected to show.
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(
            "notificationTitle" to "Friday", "notificationMessage" to "A reminder", "notificationIcon" to "",
            "type" to "only_detail", "contentTitle" to "Jumuah", "contentDetail" to "Read Surah Al-Kahf today.")).build())
        TestApp.idle()
        val manager = app.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).allNotifications.single()
        // The notification's pending intent is replayed into NotificationActivity, as a tap on the
        // notification would.
        val intent = shadowOf(notification.contentIntent).savedIntent
        val activity = Robolectric.buildActivity(NotificationActivity::class.java, intent).setup().get()
        TestApp.idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_layout)
        assertTrue(fragment is FragmentNotificationDetails)
        assertTrue(views(fragment!!.requireView()).any { it is TextView && it.text.toString() == "Read Surah Al-Kahf today." })
    }

    @Test
    fun aiScreenAnswersATypedQuestionAndRefusesAnEmptyOne() {
        // The server is stopped in finally so that it shuts down even when an assertion fails.
        val server = ChatServer().start()
        try {
            val a = TestApp.startMain()
            // Home's AI entries open the coming-soon screen; the AI screen waits in the graph.
            a.navController!!.navigate(R.id.aiMainFragment)
            TestApp.idle()
            a.findViewById<View>(R.id.btnSend).performClick()
            // With etQuestion empty, send must show the ai_empty_question toast.
            assertEquals(a.getString(R.string.ai_empty_question), ShadowToast.getTextOfLatestToast())
            a.findViewById<EditText>(R.id.etQuestion).setText("What is zakat?")
            TestApp.idle()
            a.findViewById<View>(R.id.btnSend).performClick()
            var waited = 0
            // The answer arrives off the main thread, so the latest toast is polled up to 1000
            // times with a 10 ms sleep and a looper idle.
            while (!ShadowToast.getTextOfLatestToast().contains("You asked") && waited++ < 1000) { Thread.sleep(10); TestApp.idle() }
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("You asked: What is zakat?"))
        } finally {
            server.stop()
        }
    }
}
