package app.billing2

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.hypersoft.billing.controller.BillingController

class BillingLauncher(context: Context) : BillingController(context) {

    /**
     * Starts the subscription purchase of productId's base plan. The listener hears the message and
     * whether the product was purchased; the store's checks (activity, product in the console)
     * come first.
     */
    fun launchPurchaseFlow(activity: FragmentActivity?, productId: String, basePlanId: String, listener: (String, Boolean) -> Unit) {
        makeSubPurchase(activity, productId, basePlanId, listener)
    }
}
