/*
 * Takes a list of billing product details and sorts it into support, student and premium offer
 * groups. Each group is published through its own LiveData for the UI to observe.
 * categorizeProducts is the single entry point: it stores the raw list, then builds each group in
 * turn. Every group uses the price phase whose recurring mode is ORIGINAL and matches items by
 * fixed product IDs. Student duo and trio rows and the yearly premium row also get a second price
 * string computed from a monthly base price in micros. Because every field is updated with
 * setValue, categorizeProducts must run on the main thread.
 */
package app.billing.products

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.easy.quranapp.onetooneclass.billing.model.AppPremiumProductDetail
import com.easy.quranapp.onetooneclass.billing.model.StudentProductDetail
import com.easy.quranapp.onetooneclass.billing.model.SupportProductDetail
import com.hypersoft.billing.dataClasses.ProductDetail
import com.hypersoft.billing.dataClasses.ProductType
import com.hypersoft.billing.enums.RecurringMode

class ProductCatalogViewModel: ViewModel() {

    val products = MutableLiveData<List<ProductDetail>>()
    val allProducts = MutableLiveData<List<ProductDetail>>()
    val supportProducts = MutableLiveData<List<SupportProductDetail>>()
    val studentProducts = MutableLiveData<List<StudentProductDetail>>()
    val premiumProducts = MutableLiveData<List<AppPremiumProductDetail>>()


    /**
     * Splits the given products into support, student and premium offers and publishes each group.
     *
     * Student and yearly premium equivalents are derived from the monthly base price in micros.
     */

    fun categorizeProducts(pdList: List<ProductDetail>) {

        // Holds the unfiltered input of the latest call, set before any group so observers of
        // allProducts see the new list before the grouped fields change.
        allProducts.setValue(pdList)

        // Process support products
        supportProducts.setValue(
            if (pdList.isEmpty()) emptyList()
            else {
                val supportList = mutableListOf<SupportProductDetail>()
                // Support items are matched by ID only, with no check of product type, and any
                // item lacking an ORIGINAL pricing phase is skipped; the monthly and one-time IDs
                // build the same record.
                pdList.forEach { item ->
                    val pp = item.pricingPhases.find { it.recurringMode == RecurringMode.ORIGINAL }
                    if (pp != null) {
                        when (item.productId) {
                            "product_support_monthly" -> {
                                supportList.add(
                                    SupportProductDetail(
                                        productType = item.productType,
                                        productId = item.productId,
                                        planId = item.planId,
                                        price = pp.formattedPrice
                                    )
                                )
                            }

                            "product_support_onetime1",
                            "product_support_onetime2",
                            "product_support_onetime3" -> {
                                supportList.add(
                                    SupportProductDetail(
                                        productType = item.productType,
                                        productId = item.productId,
                                        planId = item.planId,
                                        price = pp.formattedPrice
                                    )
                                )
                            }
                        }
                    }
                }
                supportList
            }
        )

        // Process student products
        studentProducts.setValue(
            if (pdList.isEmpty()) emptyList()
            else {
                val studentList = mutableListOf<StudentProductDetail>()
                // Base monthly price in micros of the solo student subscription; if that product
                // or its ORIGINAL phase is missing this falls back to 0, so the duo and trio full
                // prices then read as 0.00.
                val solo =
                    pdList.find {
                        it.productId == "product_solo_student_monthly" && it.productType == ProductType.subs
                    }?.pricingPhases?.find { it.recurringMode == RecurringMode.ORIGINAL }?.priceAmountMicros
                        ?: 0

                for (item in pdList) {
                    // Only subscription items qualify, so an in-app item sharing a student ID is
                    // ignored.
                    if (item.productType != ProductType.subs) continue

                    val pp = item.pricingPhases.find { it.recurringMode == RecurringMode.ORIGINAL }
                    if (pp != null) {
                        // The multiplier is the number of students in the plan; any other ID
                        // yields null and the item is dropped.
                        val multiplier: Long? = when (item.productId) {
                            "product_solo_student_monthly" -> 1L
                            "product_duo_student_monthly" -> 2L
                            "product_trio_student_monthly" -> 3L
                            else -> null
                        }
                        if (multiplier != null) {

                            val formattedPrice = when (item.productId) {
                                "product_solo_student_monthly" -> pp.formattedPrice
                                "product_duo_student_monthly", "product_trio_student_monthly" -> {
                                    // Worked example: with solo at 4_990_000 micros and currency
                                    // code USD, the trio row gives 3 * 4_990_000 / 1_000_000.0 =
                                    // 14.97, formatted as "USD 14.97"; the decimal separator
                                    // follows the default locale.
                                    String.format(
                                        "%s %.2f",
                                        pp.currencyCode, (multiplier * solo) / 1_000_000.0
                                    )
                                }
                                else -> pp.formattedPrice
                            }

                            // price keeps the store's own formatted price for this item while
                            // fullyPrice carries the solo-based figure, so the two can differ for
                            // duo and trio.
                            studentList.add(
                                StudentProductDetail(
                                    productId = item.productId,
                                    planId = item.planId,
                                    price = pp.formattedPrice,
                                    fullyPrice = formattedPrice
                                )
                            )
                        }
                    }
                }
                // An empty builder is swapped for emptyList(), so observers receive an empty list
                // either way.
                studentList.takeIf { it.isNotEmpty() } ?: emptyList()
            }
        )

        // Process premium products
        premiumProducts.setValue(
            if (pdList.isEmpty()) emptyList()
            else {
                val premiumList = mutableListOf<AppPremiumProductDetail>()
                // Monthly premium price in micros used as the base for the yearly comparison; it
                // falls back to 0 when the monthly subscription or its ORIGINAL phase is absent.
                val microPrice =
                    pdList.find {
                        it.productId == "product_app_premium_member_monthly" && it.productType == ProductType.subs
                    }?.pricingPhases?.find { it.recurringMode == RecurringMode.ORIGINAL }?.priceAmountMicros
                        ?: 0

                for (item in pdList) {
                    if (item.productType != ProductType.subs) continue
                    val pp = item.pricingPhases.find { it.recurringMode == RecurringMode.ORIGINAL }
                    if (pp != null) {
                        when (item.productId) {
                            "product_app_premium_member_monthly" -> {
                                premiumList.add(
                                    AppPremiumProductDetail(
                                        productId = item.productId,
                                        planId = item.planId,
                                        price = pp.formattedPrice,
                                        fullyPrice = pp.formattedPrice
                                    )
                                )
                            }

                            "product_app_premium_member_yearly" -> {
                                // For the yearly plan, price is the store's yearly price and
                                // fullyPrice is twelve monthly payments, e.g. 2_500_000 micros per
                                // month gives 12 * 2_500_000 / 1_000_000.0 = 30.00, shown after
                                // the currency code.
                                premiumList.add(
                                    AppPremiumProductDetail(

                                        productId = item.productId,

                                        planId = item.planId,

                                        price = pp.formattedPrice,

                                        fullyPrice = String.format(
                                            "%s %.2f",
                                            pp.currencyCode, (12 * microPrice) / 1_000_000.0 // 12 months for a year
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
                // As with the student list, an empty result is published as emptyList().
                premiumList.takeIf { it.isNotEmpty() } ?: emptyList()
            }
        )
    }
}
