/*
 * Stores purchase flags and product ids for the premium plan and for a student subscription. It
 * also turns the premium pair into an OperationStatus for a given product.
 */
package preferences

import android.content.SharedPreferences
import com.easy.quranapp.onetooneclass.billing.enums.OperationStatus

class BillingPrefs(val prefs: SharedPreferences) {
    val preferences get() = prefs

    // --- MAIN APP BILLING ---
    fun setPremiumBilling(boolean: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean("app_premium_billing", boolean)
        editor.apply()
    }

    fun setPurchasedProductId(productId: String) {
        val editor = prefs.edit()
        editor.putString("app_premium_product_purchased_id", productId)
        editor.apply()
    }

    fun operationStatus(productId: String?) = getPurchaseStatus(productId)

    /**
     * Not premium gives ENROLL whatever the id. Premium with a saved id equal to productId gives
     * MANAGE, for example saved "monthly" and asked "monthly". Any other id, null included, gives
     * UPGRADE, since a missing saved id reads as the empty string.
     */
    fun getPurchaseStatus(productId: String?): OperationStatus {
        val isPremium = prefs.getBoolean("app_premium_billing", false)
        return if (isPremium) {
            val savedId = prefs.getString("app_premium_product_purchased_id", "") ?: ""
            if (savedId == productId) OperationStatus.MANAGE else OperationStatus.UPGRADE
        } else {
            OperationStatus.ENROLL
        }
    }

    // --- STUDENT BILLING ---
    fun setStudentBillingSubscription(boolean: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean("student_billing_subscription", boolean)
        editor.apply()
    }

    fun setStudentProductId(productId: String?) {
        val editor = prefs.edit()
        editor.putString("student_product_purchased_id", productId)
        editor.apply()
    }
}
