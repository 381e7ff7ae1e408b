package com.easy.quranapp.onetooneclass.presentation.extras.premium

import android.content.Intent
import android.graphics.Paint
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.net.toUri
import analytics.AnalyticsLogger
import app.ui.fragment.ViewBindingFragment
import builders.ReplacementParamsBuilder
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.databinding.FragmentPremiumBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.google.android.gms.internal.measurement.G1_2
import com.hypersoft.billing.dataClasses.ProductType
import com.hypersoft.billing.enums.ResultState
import flows.FlowParamsBuilder
import com.easy.quranapp.onetooneclass.utils.listeners.DebouncedClickListener
import results.ResultStateHolder
import updates.SubscriptionUpdateParams

class PremiumFragment :
    ViewBindingFragment<FragmentPremiumBinding>(FragmentPremiumBinding::inflate) {

    private val billingManagerLazy = lazy { DIComponent() }
    private val billingManager by billingManagerLazy

    private var isMonthly: Boolean = false
    private var productIdText = ""
    private var planIdText = ""

    override fun initContent() {
        with(binding) {
            btnPrivacyPolicy.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            // The loader stays up until the catalog first emits. Each emission, empty or not,
            // hides it and shows the purchase group.
            updateLoadingState(show = true, isUpgrade = false)
            com.bumptech.glide.c_2.w(ivHeader, R.drawable.premium_header_img)
            billingManager.productCatalogLazy.value
                .premiumProducts
                .observe(viewLifecycleOwner) {
                    updateLoadingState(show = false, isUpgrade = false)
                }
            btnSubscribe.setOnClickListener {
                isMonthly = false
                makePurchase2()
            }
            btnUpgrade.setOnClickListener {
                isMonthly = true
                makeUpgrade2()
            }
            btnRestore.setOnClickListener {
                // Restore uses the same purchase path with the monthly product and plan ids.
                isMonthly = true
                makePurchase2()
            }
            // Taps within 500 ms of a handled tap are dropped.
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


    private fun makePurchase2() {
        // Product id and plan id both follow isMonthly, so the pair always names the same period.
        val productId =
            if (isMonthly) "product_app_premium_member_monthly" else "product_app_premium_member_yearly"
        val planId = if (isMonthly) "plan-app-premium-member-monthly" else "plan-app-premium-member-yearly"
        Log.d("BillingTAG", "makePurchase()")
        billingManager.billingRepository.l(requireActivity(), productId, planId) { message: String, isPurchased: Boolean ->
            Log.d("BillingTAG", "$productId: $message")
            updateLoadingState(show = false, isUpgrade = isPurchased)
        }
    }

    private fun makeUpgrade2() {
        val productId =
            if (isMonthly) "product_app_premium_member_monthly" else "product_app_premium_member_yearly"
        val planId = if (isMonthly) "plan-app-premium-member-monthly" else "plan-app-premium-member-yearly"
        Log.d("BillingTAG", "makeUpgrade()")
        val billingRepository = billingManager.billingRepository
        val activity = requireActivity()
        // A missing or null stored value becomes "".
        val oldProductId =
            billingManager.preferences.sharedPreferences.getString("app_premium_product_purchased_id", "") ?: ""
        val onPurchaseListener = { message: String, isPurchased: Boolean ->
            Log.d("BillingTAG", "$productId: $message")
            updateLoadingState(show = false, isUpgrade = isPurchased)
        }
        // The listener is set before any early return, so every failure below reaches the same
        // loading-state update.
        billingRepository.o = onPurchaseListener
        // Non-null when the purchase can't be started for this product
        val errorMessage = (billingRepository.c.value as com.hypersoft.billing.utils.e).a(activity, productId)
        // The stored id defaults to "", so with nothing saved the lookup only matches a purchase
        // whose productId is empty, and the upgrade ends with CONSOLE_PRODUCTS_OLD_SUB_NOT_FOUND.
        val oldPurchase = billingRepository.k.toList().find { it.productId == oldProductId }
        if (errorMessage != null) {
            onPurchaseListener(errorMessage, false)
            return
        }

        val state: ResultState
        if (oldPurchase != null) {
            // Product id, plan id and the subs type must all match. A missing product or offer
            // gives CONSOLE_PRODUCTS_SUB_NOT_EXIST.
            val productDetail = billingRepository.l.toList().find {
                it.productInfo.productId == productId &&
                    it.productInfo.planId == planId &&
                    it.productInfo.productType == ProductType.subs
            }
            val offerDetail = productDetail?.offerDetail
            if (productDetail != null && offerDetail != null) {
                val productDetailsParamsBuilder = G1_2(24, false)
                productDetailsParamsBuilder.r(productDetail.productDetails)
                val offerToken = offerDetail.offerToken
                // An empty offer token throws out of the click handler before any billing flow
                // starts.
                if (TextUtils.isEmpty(offerToken)) {
                    throw IllegalArgumentException("offerToken can not be empty")
                }
                productDetailsParamsBuilder.I = offerToken
                val productDetailsParamsList = listOf(productDetailsParamsBuilder.d())

                val oldPurchaseToken = oldPurchase.purchaseToken
                // TextUtils.isEmpty(null) is true, so this reduces to the old purchase token being
                // non-empty.
                val hasOldPurchase = !(TextUtils.isEmpty(oldPurchaseToken) && TextUtils.isEmpty(null))
                // Always false here, so the check below never throws; only an empty old token
                // makes the next check throw.
                val hasExternalTransactionId = !TextUtils.isEmpty(null)
                if (hasOldPurchase && hasExternalTransactionId) {
                    throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                }
                if (!hasOldPurchase && !hasExternalTransactionId) {
                    throw IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.")
                }

                val replacementParamsBuilder = ReplacementParamsBuilder(9)
                replacementParamsBuilder.oldPurchaseToken = oldPurchaseToken
                replacementParamsBuilder.replacementMode = 5
                replacementParamsBuilder.externalTransactionId = null

                val flowParamsBuilder = FlowParamsBuilder(27, false)
                val defaultUpdateParams = SubscriptionUpdateParams(4)
                // This default is replaced at the updateParams assignment further down, so build()
                // sees only the copied replacement values.
                defaultUpdateParams.replacementMode = 0
                defaultUpdateParams.isDefault = true
                flowParamsBuilder.updateParams = defaultUpdateParams
                flowParamsBuilder.productDetailsParamsList = ArrayList(productDetailsParamsList)

                val updateParams = SubscriptionUpdateParams(4)
                updateParams.oldPurchaseToken = replacementParamsBuilder.oldPurchaseToken as String?
                updateParams.replacementMode = replacementParamsBuilder.replacementMode
                updateParams.externalTransactionId = replacementParamsBuilder.externalTransactionId as String?
                flowParamsBuilder.updateParams = updateParams

                val flowParams = flowParamsBuilder.build()
                billingRepository.d().launchBillingFlow(activity, flowParams)
                ResultStateHolder.update(ResultState.LAUNCHING_FLOW_INVOCATION_SUCCESSFULLY)
                return
            }
            state = ResultState.CONSOLE_PRODUCTS_SUB_NOT_EXIST
        } else {
            state = ResultState.CONSOLE_PRODUCTS_OLD_SUB_NOT_FOUND
        }
        ResultStateHolder.update(state)
        onPurchaseListener(state.message, false)
    }

    private fun updateLoadingState(show: Boolean, isUpgrade: Boolean) =
        with(binding) {
            if (show) {
                loadingLayout.visibility = View.VISIBLE
            } else {
                // With isUpgrade true, only the upgrade group is shown. Otherwise the upgrade
                // group is hidden and the purchase group shown. The purchase group is never hidden
                // here.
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
