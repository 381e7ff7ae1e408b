/*
 * Shows the premium subscription screen and starts purchases or plan changes for a monthly and a
 * yearly product. initContent wires the views and observes the premium product list, which fills
 * the two price fields and re-runs a PremiumClickListener for the current plan. Purchase and
 * upgrade both read the shared isMonthly flag, so each button sets it before calling. Their
 * callbacks hide the loading layout, choose which button group shows, and on success record the
 * product through storePurchase.
 */
package com.easy.quranapp.onetooneclass.presentation.extras.premium

import android.content.Intent
import android.graphics.Paint
import android.util.Log
import android.view.View
import androidx.core.net.toUri
import analytics.AnalyticsLogger
import app.premium.ui.PremiumClickListener
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.databinding.FragmentPremiumBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import listeners.DebouncedClickListener

class PremiumFragment :
    ViewBindingFragment<FragmentPremiumBinding>(FragmentPremiumBinding::inflate) {

    /**
     * The DIComponent is built on first use of billingManager, which happens inside initContent.
     */
    private val billingManagerLazy = lazy { DIComponent() }
    val billingManager by billingManagerLazy

    var isMonthly: Boolean = false
    /**
     * These hold the monthly and yearly prices from the latest product emission; both start empty.
     */
    var productIdText = ""
    var planIdText = ""

    override fun initContent() {
        with(binding) {
            btnPrivacyPolicy.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            // Loading stays visible until the first product list arrives.
            updateLoadingState(show = true, isUpgrade = false)
            ivHeader.setImageResource(R.drawable.premium_header_img)
            billingManager.productCatalogLazy.value
                .premiumProducts
                .observe(viewLifecycleOwner) {
                    updateLoadingState(show = false, isUpgrade = false)
                    // The plans' prices label the two cards; the plan last selected stays selected.
                    productIdText = it.find { plan -> plan.productId == "product_app_premium_member_monthly" }?.price ?: ""
                    planIdText = it.find { plan -> plan.productId == "product_app_premium_member_yearly" }?.price ?: ""
                    // isMonthly starts false, so until a button sets it the value passed here is
                    // 2.
                    PremiumClickListener(this@PremiumFragment, if (isMonthly) 1 else 2).onClick(root)
                }
            monthlyCard.setOnClickListener(PremiumClickListener(this@PremiumFragment, 1))
            yearlyCard.setOnClickListener(PremiumClickListener(this@PremiumFragment, 2))
            actionButton.setOnClickListener(PremiumClickListener(this@PremiumFragment, 0))
            // Subscribe buys the yearly product, while Restore below buys the monthly one.
            btnSubscribe.setOnClickListener {
                isMonthly = false
                makePurchase2()
            }
            // The upgrade path sets the monthly flag, so the change always targets the monthly
            // product and plan.
            btnUpgrade.setOnClickListener {
                isMonthly = true
                makeUpgrade2()
            }
            btnRestore.setOnClickListener {
                isMonthly = true
                makePurchase2()
            }
            btnPrivacyPolicy.setOnClickListener(DebouncedClickListener(500L) {
                val url = "https://privacy-policy.example/"
                startActivity(Intent("android.intent.action.VIEW", url.toUri()))
            })
            btnBack.setOnClickListener(DebouncedClickListener(500L) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            })
        }
        AnalyticsLogger.logScreen("premium_screen")
    }


    /**
     * Both ids follow isMonthly: with true, the monthly product and the
     * plan-app-premium-member-monthly plan are requested; with false, the yearly pair.
     */
    fun makePurchase2() {
        val productId =
            if (isMonthly) "product_app_premium_member_monthly" else "product_app_premium_member_yearly"
        val planId = if (isMonthly) "plan-app-premium-member-monthly" else "plan-app-premium-member-yearly"
        Log.d("BillingTAG", "makePurchase()")
        billingManager.getAnalyticsTracker().launchPurchaseFlow(requireActivity(), productId, planId) { message: String, isPurchased: Boolean ->
            Log.d("BillingTAG", "$productId: $message")
            updateLoadingState(show = false, isUpgrade = isPurchased)
            // Only a completed purchase is stored; a failure just hides loading, hides the upgrade
            // group and shows the purchase group.
            if (isPurchased) storePurchase(productId)
        }
    }

    fun makeUpgrade2() {
        val productId =
            if (isMonthly) "product_app_premium_member_monthly" else "product_app_premium_member_yearly"
        val planId = if (isMonthly) "plan-app-premium-member-monthly" else "plan-app-premium-member-yearly"
        Log.d("BillingTAG", "makeUpgrade()")
        val billingRepository = billingManager.billingRepository
        val activity = requireActivity()
        val oldProductId =
            billingManager.getBookmarkRepository().prefs.getString("app_premium_product_purchased_id", "") ?: ""
        val onPurchaseListener = { message: String, isPurchased: Boolean ->
            Log.d("BillingTAG", "$productId: $message")
            updateLoadingState(show = false, isUpgrade = isPurchased)
            if (isPurchased) storePurchase(productId)
        }
        // The store replaces the old subscription with the new plan; without an old one the
        // upgrade ends unpaid.
        billingRepository.updateSubPurchase(activity, oldProductId, productId, planId, onPurchaseListener)
    }

    // A completed purchase is kept in app_billing_preferences, as the startup premium screen keeps it.
    private fun storePurchase(productId: String) = with(billingManager.getBookmarkRepository()) {
        setPremiumBilling(true)
        setPurchasedProductId(productId)
    }

    /**
     * With show=true only the loading layout appears and both groups keep their state. With
     * show=false and isUpgrade=true, upgradeGroup becomes visible while purchaseGroup is left
     * unchanged. With isUpgrade=false, upgradeGroup is hidden and purchaseGroup shown.
     */
    private fun updateLoadingState(show: Boolean, isUpgrade: Boolean) =
        with(binding) {
            if (show) {
                loadingLayout.visibility = View.VISIBLE
            } else {
                loadingLayout.visibility = View.GONE
                (if (isUpgrade)
                    upgradeGroup
                else {
                    upgradeGroup.visibility = View.GONE
                    purchaseGroup
                }).visibility = View.VISIBLE
            }
        }

}
