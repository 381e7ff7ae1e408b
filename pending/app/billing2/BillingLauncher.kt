package app.billing2

import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.dispatch2.HostActivity
import analytics.AnalyticsLogger
import callbacks.PurchaseListener
import collections.CollectionUtils
import com.google.android.gms.internal.measurement.G1_2
import com.hypersoft.billing.dataClasses.ProductType
import com.hypersoft.billing.enums.ResultState
import flowparams.FlowParamsBuilder
import tracking.ResultTracker
import updateparams.UpdateParamsBuilder

class BillingLauncher(context: Context) : com.hypersoft.billing.controller.a_2(context) {

    fun launchPurchaseFlow(activity: HostActivity?, productId: String, basePlanId: String, listener: PurchaseListener) {
        // The listener is stored before any check, so it replaces the previous one even when this
        // launch fails early.
        o = listener
        // A non-null result is an error message. It is reported as a failure and nothing is
        // launched.
        val errorMessage = c.value.a(activity, productId)
        if (errorMessage != null) { listener.onResult(errorMessage, false); return }

        // The first product matching product ID, base plan ID and subscription type wins.
        // Non-subscription products never match.
        val matched = CollectionUtils.toIterable(l).find { productWithOfferDetails ->
            productWithOfferDetails.productInfo.productId == productId
            &&
            productWithOfferDetails.productInfo.planId == basePlanId
            &&
            productWithOfferDetails.productInfo.productType == ProductType.subs
        }

        if (matched == null || matched.offerDetails == null) {
            val state = ResultState.CONSOLE_PRODUCTS_SUB_NOT_EXIST
            ResultTracker.update(state)
            listener.onResult(state.message, false); return
        }

        // Throws NullPointerException if no activity was given.
        activity!!
        val productDetails = matched.productDetails
        val offerToken = matched.offerDetails?.offerToken
        Log.i("BillingManager", "launchFlow: Product Details about to be purchase: $productDetails")
        // The offer token is attached only when it is present and non-empty.
        val productParams = if (offerToken.isNullOrEmpty()) {
            val builder = G1_2(24, false)
            builder.r(productDetails)
            builder.d()
        } else {
            val builder = G1_2(24, false)
            builder.r(productDetails)
            if (TextUtils.isEmpty(offerToken)) {
                throw IllegalArgumentException("offerToken can not be empty")
            }
            builder.I = offerToken
            builder.d()
        }

        val list = AnalyticsLogger.listOf(productParams)

        val flowBuilder = FlowParamsBuilder(27, false)
        val updateBuilder = UpdateParamsBuilder(4)
        updateBuilder.mode = 0
        updateBuilder.enabled = true
        flowBuilder.subscriptionUpdate = updateBuilder
        flowBuilder.productParamsList = ArrayList(list)
        val flowParams = flowBuilder.build()

        d().launchFlow(activity, flowParams)
        // Success here means only that the flow was launched. The listener is not called on this
        // path.
        ResultTracker.update(ResultState.LAUNCHING_FLOW_INVOCATION_SUCCESSFULLY); return
    }
}
