/*
 * Shows the startup premium screen, starting in a loading state and switching to content or an
 * error view once the catalog's premium product list is observed. Both the subscribe and back
 * buttons navigate to the home activity and call finishAffinity, which removes the startup
 * screens. A pulse animator on the subscribe button is created in initContent, started in
 * onResume, cancelled in onPause and dropped in onDestroyView.
 */
package com.easy.quranapp.onetooneclass.presentation.startup

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import analytics.AnalyticsLogger
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.R
import app.utils.SupportUtils
import com.easy.quranapp.onetooneclass.databinding.FragmentStartupPremiumBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import com.easy.quranapp.onetooneclass.utils.listeners.DebouncedClickListener

class StartupPremiumFragment : ViewBindingFragment<FragmentStartupPremiumBinding>(FragmentStartupPremiumBinding::inflate) {
    /**
     * Exposed as a Lazy; appManagerLazy delegates to it, so both refer to the one DIComponent,
     * created on first read.
     */
    @JvmField
    val diComponent = lazy { DIComponent() }
    private val appManagerLazy by diComponent
    private val args: StartupPremiumFragmentArgs by navArgs()

    private var pulseAnimator: ObjectAnimator? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // The animator targets the old button, so it is nulled and a fresh one is built when the
        // view is recreated.
        pulseAnimator?.cancel()
        pulseAnimator = null
    }

    override fun onPause() {
        super.onPause()
        // Stops the infinite repeat while the screen is not visible; onResume starts it again from
        // the beginning.
        pulseAnimator?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Safe call makes this a no-op while no animator exists.
        pulseAnimator?.start()
    }

    override fun initContent() {
        binding.apply {
            // The assignment replaces all of the paint's flags with only the underline flag; it
            // does not add to them.
            btnPrivacyPolicy.paint.flags = Paint.UNDERLINE_TEXT_FLAG

            // Shows the loading state until the product observer first delivers.
            updateViewState(true, false, false)

            appManagerLazy.productCatalogLiveData.value
                .premiumProducts.observe(viewLifecycleOwner) {
                    // An empty list shows the error layout, and a non-empty list shows the
                    // content. Because isFirstTime is false here, the button reads
                    // R.string.already_purchased.
                    updateViewState(false, it.isEmpty(), false)
                }

            btnSubscribe.setOnClickListener {
                findNavController().navigate(
                    StartupPremiumFragmentDirections.actionStartupPremiumFragmentToHomeActivity()
                )
                // Finishes this activity and those below it with the same affinity, so back from
                // home does not return to startup.
                requireActivity().finishAffinity()
            }

            btnPrivacyPolicy.setOnClickListener(DebouncedClickListener(500L) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(SupportUtils.getPrivacyUrl())))
            })
            btnBack.setOnClickListener(DebouncedClickListener(500L) {
                findNavController().navigate(
                    StartupPremiumFragmentDirections.actionStartupPremiumFragmentToHomeActivity()
                )
                requireActivity().finishAffinity()
            })

            // Animates both scales to 1.1 from their current values; REVERSE with INFINITE grows
            // the button over 600 ms, then shrinks it over 600 ms, forever. It is not started
            // here.
            pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(
                btnSubscribe,
                PropertyValuesHolder.ofFloat("scaleX", 1.1f),
                PropertyValuesHolder.ofFloat("scaleY", 1.1f)
            ).apply {
                duration = 600
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
            }
        }

        AnalyticsLogger.logEvent("splash_premium_screen")
    }

    /**
     * Loading takes precedence over error, and error over content. For example, (false, true,
     * false) hides loading and shows the error layout but leaves contentGroup as it was, because
     * this method never hides contentGroup.
     */
    fun updateViewState(
        isLoading: Boolean,
        hasError: Boolean,
        isFirstTime: Boolean
    ) {
        binding.apply {
            if (isLoading) {
                loadingGroup.visibility = View.VISIBLE
            } else {
                loadingGroup.visibility = View.GONE
                if (hasError) {
                    errorLayout.visibility = View.VISIBLE
                } else {
                    errorLayout.visibility = View.GONE
                    contentGroup.visibility = View.VISIBLE

                    btnSubscribe.text = activity.getStringOrEmpty(
                        if (isFirstTime) R.string.purchase_now else R.string.already_purchased
                    )
                }
            }
        }
    }
}
