// Stand-in for the com.hypersoft.billing wrapper over Play Billing (not served): plain, the store
// answers "unpaid". Its catalog is empty and a purchase flow ends unpaid unless a test's own call
// (BillingStandIn) adds products or approves the next purchase.
package com.hypersoft.billing.controller

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.hypersoft.billing.dataClasses.ProductDetail
import com.hypersoft.billing.dataClasses.ProductType

open class BillingController(context: Context) {
    // The store's products.
    val updates = MutableLiveData<List<ProductDetail>>(BillingStandIn.products.toList())

    // True while the user owns a purchase.
    val statusLiveData = MutableLiveData(BillingStandIn.owned.isNotEmpty())

    fun makeSubPurchase(activity: Activity?, productId: String, planId: String, listener: (String, Boolean) -> Unit) {
        val product = BillingStandIn.products.find { it.productId == productId && it.planId == planId && it.productType == ProductType.subs }
        when {
            activity == null -> answer(listener, "Activity reference is null", false)
            product == null -> answer(listener, "Subscription product is not available in console", false)
            !BillingStandIn.takeApproval() -> answer(listener, "User cancelled the purchase", false)
            else -> {
                BillingStandIn.owned.add(productId)
                statusLiveData.postValue(true)
                answer(listener, "Product purchased successfully", true)
            }
        }
    }

    fun updateSubPurchase(activity: Activity?, oldProductId: String, productId: String, planId: String, listener: (String, Boolean) -> Unit) {
        if (oldProductId !in BillingStandIn.owned) {
            answer(listener, "Old subscription is not found", false)
            return
        }
        makeSubPurchase(activity, productId, planId) { message, purchased ->
            if (purchased) BillingStandIn.owned.remove(oldProductId)
            listener(message, purchased)
        }
    }

    private fun answer(listener: (String, Boolean) -> Unit, message: String, purchased: Boolean) {
        Handler(Looper.getMainLooper()).post { listener(message, purchased) }
    }
}

// Test-only controls of the stand-in store.
object BillingStandIn {
    @JvmField
    val products = mutableListOf<ProductDetail>()

    internal val owned = mutableSetOf<String>()
    private var approved = false

    @JvmStatic
    fun approveNextPurchase() {
        approved = true
    }

    internal fun takeApproval() = approved.also { approved = false }
}
