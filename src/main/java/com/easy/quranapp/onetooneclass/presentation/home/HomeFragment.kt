/*
 * Builds the home screen from header text, an optional banner, a feed list driven by the
 * activity-scoped view model, and click handlers. initContent must create the pool before the
 * adapter that takes it. It also attaches the adapter before observing the list, because
 * HomeUpdateListener submits lists to fragment.adapter. The banner marquee and the AI animation
 * run only between onResume and onPause. onDestroyView detaches the adapter and empties the pool,
 * while onDestroy clears the cached home native ad.
 */
package com.easy.quranapp.onetooneclass.presentation.home

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdCache
import com.easy.quranapp.onetooneclass.R
import app.callbacks.FragmentCallback
import app.quran.ui.ActionInvoker
import app.click.DebouncedClickListener
import app.color.ColorResolver
import app.home.HomeFeatureListener
import app.home2.HomeFeedAdapter
import app.home2.ShareHomeItemAction
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.ads.natives.enums.NativeLayoutType
import com.easy.quranapp.onetooneclass.data.offline.home.viewmodel.HomeViewModel
import com.easy.quranapp.onetooneclass.databinding.FragmentHomeBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.home.enums.HomeFeatureType
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeItem
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.ObserverFunctionAdapter
import kotlin.random.Random

class HomeFragment : ViewBindingFragment<FragmentHomeBinding>(
    FragmentHomeBinding::inflate
), HomeFeatureListener {

    /**
     * Activity scope lets the list and loading state outlive this fragment's view.
     */
    private val viewModel: HomeViewModel by activityViewModels()
    /**
     * Internal so HomeUpdateListener can reach it. It stays null until initContent runs, so the ?.
     * calls below do nothing before then.
     */
    internal var adapter: HomeFeedAdapter? = null
    /**
     * DIComponent is built on first use and then reused for the repository, prefs and ads lookups.
     */
    private val koinManagerLazy = lazy { DIComponent() }
    private lateinit var sharedViewPool: RecyclerView.RecycledViewPool
    internal var bannerVisible = true // false once the user closed the banner
    override fun initContent() {
        // Pool is created per view and cleared in onDestroyView.
        sharedViewPool = RecyclerView.RecycledViewPool()

        binding.tvHeaderTitle.text = getString(R.string.home_title)
        binding.tvHeaderSubtitle.text =
            koinManagerLazy.value.quranRepository.currentAddress

        val prefs = koinManagerLazy.value.bookmarkRepository.prefs
        // Either flag hides the banner. Missing keys read as false, so a fresh install shows it.
        val isPremium = prefs.getBoolean("app_premium_billing", false) ||
                prefs.getBoolean("student_billing_subscription", false)
        val shouldShowBanner = !isPremium && bannerVisible // stays hidden after the user closed it
        if (!shouldShowBanner) {
            binding.bannerLayout.visibility = View.GONE
        } else {
            // If the fragment has no context, the English fallback triple is used instead of a
            // random variant.
            val ctx = context
            val selected: Triple<String, String, Int> = ctx?.let { context ->
                val variants = arrayOf(
                    Triple(context.getString(2131886580), context.getString(2131886313), 2131034147),
                    Triple(context.getString(2131886581), context.getString(2131886312), 2131034148),
                    Triple(context.getString(2131886582), context.getString(2131886318), 2131034149),
                    Triple(context.getString(2131886583), context.getString(2131886789), 2131034150),
                    Triple(context.getString(2131886584), context.getString(2131886319), 2131034151)
                )
                // One of five variants is picked at random, so the text and color may change each
                // time the view is rebuilt. It returns null only for an empty list.
                variants.toList().randomOrNull(Random.Default)
            } ?: Triple("Unlock more with Plus", "Get Plus", 2131034147)
            binding.tvBannerTitle.text = selected.first
            binding.tvBannerAction.text = selected.second
            val bannerColor = ColorResolver.resolveColor(requireActivity(), selected.third)
            binding.bannerLayout.setBackgroundColor(bannerColor)
            binding.bannerLayout.visibility = View.VISIBLE
        }

        val adsManager = koinManagerLazy.value
        val adsControl = adsManager.adsViewModel.getAdsControl("native_home")
        adapter = HomeFeedAdapter(this, sharedViewPool, adsControl)

        binding.rvHome.adapter = adapter
        viewModel.fetchHomeList(context)

        // Observers bound to viewLifecycleOwner stop when the view is destroyed. Kind 0 routes
        // lists to the adapter, and kind 1 routes loading flags to the progress bar.
        viewModel.homeList.observe(
            viewLifecycleOwner, ObserverFunctionAdapter(10, HomeUpdateListener(this, 0))
        )
        viewModel.loadingState.observe(
            viewLifecycleOwner, ObserverFunctionAdapter(10, HomeUpdateListener(this, 1))
        )

        // Quick Access — each maps to its own nav destination
        binding.ivHeaderAction.setOnClickListener(HomeClickListener(this, 0))
        binding.tvBannerAction.setOnClickListener(HomeClickListener(this, 1))

        // Kind 2 sets bannerVisible to false, which the shouldShowBanner check above honours on
        // later runs.
        binding.ivCloseBanner.setOnClickListener(HomeClickListener(this, 2))

        // AI entry — clicks are debounced by 500ms
        binding.aiAnimation.setOnClickListener(DebouncedClickListener(500L, FragmentCallback(this, 17)))
    }

    override fun onPause() {
        // Both are restarted in onResume, so neither runs while the fragment is paused.
        super.onPause()
        // Pause banner marquee
        binding.tvBannerTitle.isSelected = false
        // Pause AI animation
        binding.aiAnimation.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        // Start banner marquee
        binding.tvBannerTitle.isSelected = true
        // Resume AI animation
        binding.aiAnimation.resumeAnimation()
    }
    /**
     * The adapter's links to this fragment and to the RecyclerView are cut before the base class
     * tears the view down. The adapter object itself is replaced on the next initContent.
     */
    override fun onDestroyView() {
        // Clear adapter and recycler view adapter references
        adapter?.homeListener = null
        binding.rvHome.adapter = null

        // Clear the views held by the shared pool
        if (::sharedViewPool.isInitialized) {
            sharedViewPool.clear()
        }

        super.onDestroyView()
    }
    /**
     * This runs only when the fragment itself is destroyed, not on each view teardown, so the
     * cached ad survives view rebuilds.
     */
    override fun onDestroy() {
        // Drop the cached native ad of the home layout
        AdCache.nativeAds[NativeLayoutType.HOME.name] = null
        super.onDestroy()
    }

    // The Quran row's "view all" opens the Quran hub.
    override fun onQuranAll() {
        adapter?.let { ActionInvoker(it, 18).invoke() }
    }

    // Kind 0 shares the card's verse, 1 its hadith.
    override fun onShareItemClick(item: HomeItem) {
        // Any type other than FEED_VERSE, including an unknown one, takes kind 1.
        adapter?.let { ShareHomeItemAction(it, item, if (item.type == HomeFeatureType.FEED_VERSE) 0 else 1).invoke() }
    }
}
