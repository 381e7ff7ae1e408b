// Stand-in name (R8-merged) for the billing library's subscription update params builder.
package builders

typealias UpdateParamsBuilder = com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams.Builder
