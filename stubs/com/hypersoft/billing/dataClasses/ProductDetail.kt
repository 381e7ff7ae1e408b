// Stand-in for the com.hypersoft.billing wrapper: a store product with its base plan and prices.
package com.hypersoft.billing.dataClasses

import com.hypersoft.billing.enums.RecurringMode

data class ProductDetail(
    val productId: String,
    val planId: String,
    val productTitle: String,
    val productType: ProductType,
    val pricingPhases: List<PricingPhase>
)

data class PricingPhase(
    val recurringMode: RecurringMode,
    val formattedPrice: String,
    val currencyCode: String,
    val priceAmountMicros: Long
)

enum class ProductType { inapp, subs }
