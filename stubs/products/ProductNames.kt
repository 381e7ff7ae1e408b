// Stand-in names (R8-merged) for the billing library's product details params and purchase listener.
package products

typealias ProductEntry = com.android.billingclient.api.BillingFlowParams.ProductDetailsParams

interface PurchaseResultListener {
    fun onPurchaseResult(message: String, success: Boolean)
}

class EntryValidator : java.util.function.Consumer<Any?> {
    override fun accept(entry: Any?) {}
}
