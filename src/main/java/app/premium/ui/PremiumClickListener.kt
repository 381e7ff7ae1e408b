/*
 * Handles clicks on the premium screen's plan cards and action button; the action code passed at
 * construction decides which. Selecting a plan (action 1 for monthly, any other code except 0 for
 * yearly) stores the choice in fragment.isMonthly, swaps the card backgrounds, and relabels the
 * price and the button from the billing status of that plan's product. Action 0 then reads
 * isMonthly to pick whose status chooses between purchase, upgrade and opening subscription
 * management. isMonthly must therefore hold the intended plan before the button is clicked.
 */
package app.premium.ui

import android.view.View
import androidx.core.content.ContextCompat
import share.ShareUtils
import app.binding.PremiumBinding
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.billing.enums.OperationStatus
import com.easy.quranapp.onetooneclass.presentation.extras.premium.PremiumFragment
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty

/**
 * The fragment must be attached when a click arrives, because requireActivity and requireContext
 * throw otherwise.
 */
class PremiumClickListener(val fragment: PremiumFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> if (fragment.isMonthly) {
                // The monthly product's current status picks purchase, upgrade or the subscription
                // management page. The yearly branch below mirrors this with the yearly product.
                when (fragment.billingManager.statusChecker()
                    .operationStatus("product_app_premium_member_monthly")) {
                    OperationStatus.ENROLL -> fragment.makePurchase2()
                    OperationStatus.UPGRADE -> fragment.makeUpgrade2()
                    OperationStatus.MANAGE -> ShareUtils.openSubscriptionManagement(fragment.requireActivity())
                }
            } else {
                when (fragment.billingManager.statusChecker()
                    .operationStatus("product_app_premium_member_yearly")) {
                    OperationStatus.ENROLL -> fragment.makePurchase2()
                    OperationStatus.UPGRADE -> fragment.makeUpgrade2()
                    OperationStatus.MANAGE -> ShareUtils.openSubscriptionManagement(fragment.requireActivity())
                }
            }

            1 -> {
                // Set first so that a later click on the action button (action 0) acts on the
                // monthly product.
                fragment.isMonthly = true
                (fragment.binding as PremiumBinding).monthlyCard.background =
                    ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_subs_selected)
                (fragment.binding as PremiumBinding).yearlyCard.background =
                    ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_subs_not_selected)
                // The monthly price line uses productIdText and the yearly one uses planIdText;
                // each is joined to its period and label strings with single spaces.
                val urtext = (fragment.productIdText + " " + getStringOrEmpty(fragment.requireActivity(), R.string.onemo)
                        + " " + getStringOrEmpty(fragment.requireActivity(), R.string.priceFor))
                (fragment.binding as PremiumBinding).priceText.text = urtext
                // The label comes from the same status check that action 0 performs, so the button
                // text matches what a click on it will do.
                val btntext: String = when (fragment.billingManager.statusChecker()
                    .operationStatus("product_app_premium_member_monthly")) {
                    OperationStatus.ENROLL -> getStringOrEmpty(fragment.requireActivity(), R.string.enroll)
                    OperationStatus.UPGRADE -> getStringOrEmpty(fragment.requireActivity(), R.string.upgrade)
                    OperationStatus.MANAGE -> getStringOrEmpty(fragment.requireActivity(), R.string.manage)
                }
                (fragment.binding as PremiumBinding).actionButton.text = btntext
            }

            else -> {
                // Every action code other than 0 and 1 lands here and selects the yearly plan.
                fragment.isMonthly = false
                (fragment.binding as PremiumBinding).monthlyCard.background =
                    ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_subs_not_selected)
                (fragment.binding as PremiumBinding).yearlyCard.background =
                    ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_subs_selected)
                val urtext = (fragment.planIdText + " " + getStringOrEmpty(fragment.requireActivity(), R.string.oneyear)
                        + " " + getStringOrEmpty(fragment.requireActivity(), R.string.priceFor))
                (fragment.binding as PremiumBinding).priceText.text = urtext
                // Same labelling as the monthly branch, but driven by the yearly product's status.
                val btntext: String = when (fragment.billingManager.statusChecker()
                    .operationStatus("product_app_premium_member_yearly")) {
                    OperationStatus.ENROLL -> getStringOrEmpty(fragment.requireActivity(), R.string.enroll)
                    OperationStatus.UPGRADE -> getStringOrEmpty(fragment.requireActivity(), R.string.upgrade)
                    OperationStatus.MANAGE -> getStringOrEmpty(fragment.requireActivity(), R.string.manage)
                }
                (fragment.binding as PremiumBinding).actionButton.text = btntext
            }
        }
    }
}
