/*
 * Shows the home screen as one list of HomeItem sections, each drawn by its own layout and holder.
 * getItemViewType turns an item's HomeFeatureType into an integer, onCreateViewHolder inflates and
 * checks the matching layout, and onBindViewHolder fills it and sends clicks to homeListener.
 * Three section types hold a nested RecyclerView with its own HomeChildAdapter, and all of them
 * share sharedViewPool. The ad slot loads a native ad through adsControl. The integers 0 to 6 must
 * mean the same thing in all three methods, or the holder casts and binding checks stop matching.
 */
package app.home2

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContainerBinding
import app.binding.ContentRootBinding
import app.binding.HadithBinding
import app.binding.RecyclerHostBinding
import app.binding.RecyclerPanelBinding
import app.binding.RecyclerWrapperBinding
import app.binding.VerseBinding
import app.click.DebouncedClickListener
import app.listener.HomeFeatureListener
import app.view.ViewFinder
import androidx.viewbinding.ViewBinding
import callbacks.HomeReadingCallback
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeMoreChildItem
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeNewChildItem
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeReadingChildItem
import com.easy.quranapp.onetooneclass.ads.natives.NativeAdDisplayer
import com.easy.quranapp.onetooneclass.ads.natives.enums.NativeLayoutType
import com.easy.quranapp.onetooneclass.ads.utils.models.AdsControl
import com.easy.quranapp.onetooneclass.presentation.home.enums.HomeFeatureType
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeItem
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * homeListener is a public var that the click lambdas read only when a click fires, so replacing
 * it or setting it to null takes effect without rebinding. sharedViewPool is handed to every
 * nested section list, and if adsControl is null the ad slot returns before loading anything.
 */
class HomeFeedAdapter(
    @JvmField var homeListener: HomeFeatureListener?,
    private val sharedViewPool: RecyclerView.RecycledViewPool,
    private val adsControl: AdsControl?
) : ListAdapter<HomeItem, RecyclerView.ViewHolder>(Companion.diffCallback) {

    /* ---------------- VIEW TYPES ---------------- */

    override fun getItemViewType(position: Int): Int = when (getItem(position).type) {
        // The enum-to-int mapping is exhaustive, so it only yields 0 to 6. Note that READING maps
        // to 4 and MORE to 3, and onCreateViewHolder and onBindViewHolder use the same numbers.
        HomeFeatureType.ADS -> 0
        HomeFeatureType.QURAN -> 1
        HomeFeatureType.NEW -> 2
        HomeFeatureType.READING -> 4
        HomeFeatureType.MORE -> 3
        HomeFeatureType.FEED_VERSE -> 5
        HomeFeatureType.FEED_HADITH -> 6
    }

    /* ---------------- ON BIND ---------------- */

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        // The item is read once here. Only the section branches use it; the ad branch does not.
        val item = getItem(position)

        // View type 0 is the only type built as a HomeCardViewHolder; every other type is built as
        // a HomeSectionViewHolder. The casts below rely on that pairing from onCreateViewHolder
        // and would throw ClassCastException if it broke.
        if (holder.itemViewType == 0) {

            holder as HomeCardViewHolder

            Log.d("AdsInformation", "Call Home Native")

            // A new displayer is made on every bind of the ad slot, so each rebind, such as
            // scrolling the slot back into view, issues a fresh loadShowNativeAds call.
            val nativeAdDisplayer = NativeAdDisplayer()

            // The root's context is cast to Activity and throws if it is anything else. If the
            // owner's adsControl is null, the elvis return leaves onBindViewHolder before any load
            // starts.
            nativeAdDisplayer.loadShowNativeAds(
                activity = holder.binding.root.context as Activity,
                displayedAdView = holder.binding.container as FrameLayout,
                adControl = holder.owner.adsControl ?: return,
                nativeLayoutType = NativeLayoutType.HOME
            )
        } else {

            holder as HomeSectionViewHolder

            // Each section is only bound when its holder carries the matching binding
            when (holder.itemViewType) {

                // The Quran section has no data from the item. Binding only attaches a listener to
                // the whole card, which calls onQuranAll.
                1 -> {
                    val binding = holder.binding
                    if (binding is ContentRootBinding) {
                        binding.itemQuran.setOnClickListener(
                            DebouncedClickListener(500L) {
                                homeListener?.onQuranAll()
                            }
                        )
                    }
                }

                2 -> {
                    if (holder.binding is RecyclerPanelBinding) {
                        // If newParent is null, ListAdapter.submitList(null) empties the nested
                        // list, so a recycled holder does not keep the previous entries.
                        holder.newAdapter?.submitList(item.newParent?.newList)
                        // The click callback is replaced on every bind. It forwards each tapped
                        // HomeNewChildItem to homeListener, looked up at click time.
                        holder.newAdapter?.items = HomeReadingCallback(this) { parent: HomeNewChildItem ->
                            homeListener?.onNewItemClick(parent)
                        }
                    }
                }

                3 -> {
                    if (holder.binding is RecyclerHostBinding) {
                        // The same pattern as the new section, but fed from item.more and
                        // forwarding HomeMoreChildItem taps to onReadMoreItemClick.
                        holder.moreAdapter?.submitList(item.more?.moreList)
                        holder.moreAdapter?.items = HomeReadingCallback(this) { parent: HomeMoreChildItem ->
                            homeListener?.onReadMoreItemClick(parent)
                        }
                    }
                }

                4 -> {
                    if (holder.binding is RecyclerWrapperBinding) {
                        // The reading section submits item.reading's list, or null to clear it,
                        // and forwards HomeReadingChildItem taps to onReadingItemClick.
                        holder.readingAdapter?.submitList(item.reading?.readingList)
                        holder.readingAdapter?.items = HomeReadingCallback(this) { parent: HomeReadingChildItem ->
                            homeListener?.onReadingItemClick(parent)
                        }
                    }
                }

                5 -> {
                    val binding = holder.binding
                    if (binding is VerseBinding) {

                        // When item.verse is null the three text views are not touched, so they
                        // keep whatever a previously bound item left in this recycled holder.
                        item.verse?.let {
                            binding.arabic.text = it.arabicText
                            binding.translation.text = it.translatedText
                            // The reference is wrapped in parentheses, so a reference of "X" is
                            // shown as "(X)".
                            binding.reference.text = "(${it.reference})"
                        }

                        // The share listener is set even when verse is null. It passes the whole
                        // HomeItem, not just the verse, to onShareItemClick.
                        binding.btnShare.setOnClickListener(
                            DebouncedClickListener(500L) {
                                homeListener?.onShareItemClick(item)
                            }
                        )
                    }
                }

                // Hadith items are bound exactly like verses, but read from item.hadith and use
                // HadithBinding.
                6 -> {
                    val binding = holder.binding
                    if (binding is HadithBinding) {

                        item.hadith?.let {
                            binding.arabic.text = it.arabicText
                            binding.translation.text = it.translatedText
                            binding.reference.text = "(${it.reference})"
                        }

                        binding.btnShare.setOnClickListener(
                            DebouncedClickListener(500L) {
                                homeListener?.onShareItemClick(item)
                            }
                        )
                    }
                }
            }
        }
    }

    /* ---------------- ON CREATE ---------------- */

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // One inflater from the parent's context serves every branch. Each layout is inflated with
        // attachToRoot false, because RecyclerView attaches the view itself.
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {

            0 -> {
                // Every hand-built branch follows the same steps: inflate, look up each required
                // child, throw NullPointerException naming the missing resource if a lookup fails,
                // then wrap the kept views in a binding.
                val view = inflater.inflate(2131493017, parent, false)
                val adsPlaceHolder = ViewFinder.findChildViewById<FrameLayout>(view, 2131296385)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296385)
                    )
                // The ad binding keeps the placeholder, which onBindViewHolder casts to
                // FrameLayout and hands to the displayer as the ad container. The root is cast to
                // ConstraintLayout, so the layout's root must be one.
                val binding = ContainerBinding(1, adsPlaceHolder, view as ConstraintLayout)
                // The ad holder is given this adapter, which is how onBindViewHolder later reaches
                // adsControl through holder.owner.
                HomeCardViewHolder(this, binding)
            }

            1 -> {
                // Type 1 uses the generated-style inflate rather than manual lookups, the same as
                // the fallback branch at the end.
                val binding = ContentRootBinding.inflate(inflater, parent)
                HomeSectionViewHolder(binding)
            }

            2 -> {
                val view = inflater.inflate(2131493037, parent, false)
                // This text view is not stored in the binding. The lookup only makes creation fail
                // early if the layout lacks it.
                ViewFinder.findChildViewById<MaterialTextView>(view, 2131297048)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131297048)
                    )
                val recycler = ViewFinder.findChildViewById<RecyclerView>(view, 2131297078)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131297078)
                    )
                // Only the root and the nested recycler are kept. In onBindViewHolder, the
                // RecyclerPanelBinding check is what lets the new section be bound.
                val binding = RecyclerPanelBinding(view as ConstraintLayout, recycler)

                // Sharing one pool lets the nested lists of all three section types reuse each
                // other's recycled child views instead of inflating new ones.
                binding.recycler.setRecycledViewPool(sharedViewPool)
                // The child adapter is created once per holder and kept for its lifetime. Each
                // later bind only submits a new list and callback to it.
                val adapter = HomeChildAdapter(HomeChildAdapter.newDiffCallback, 1)
                binding.recycler.adapter = adapter

                // Each section holder is given only its own child adapter; the other two stay
                // null, so the ?. calls in onBindViewHolder do nothing for them.
                HomeSectionViewHolder(binding, newAdapter = adapter)
            }

            3 -> {
                val view = inflater.inflate(2131493035, parent, false)
                val recycler = ViewFinder.findChildViewById<RecyclerView>(view, 2131296952)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296952)
                    )
                ViewFinder.findChildViewById<MaterialTextView>(view, 2131297048)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131297048)
                    )
                // The MORE section uses RecyclerHostBinding, whose recycler is named
                // hostRecyclerView, with the more diff callback.
                val binding = RecyclerHostBinding(view as ConstraintLayout, recycler)

                binding.hostRecyclerView.setRecycledViewPool(sharedViewPool)
                val adapter = HomeChildAdapter(HomeChildAdapter.moreDiffCallback, 0)
                binding.hostRecyclerView.adapter = adapter

                HomeSectionViewHolder(binding, moreAdapter = adapter)
            }

            4 -> {
                val view = inflater.inflate(2131493040, parent, false)
                ViewFinder.findChildViewById<MaterialTextView>(view, 2131297048)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131297048)
                    )
                val recycler = ViewFinder.findChildViewById<RecyclerView>(view, 2131297223)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131297223)
                    )
                // The READING section uses RecyclerWrapperBinding with the reading diff callback.
                // It is created as type 4, to match getItemViewType.
                val binding = RecyclerWrapperBinding(view as ConstraintLayout, recycler)

                binding.recycler.setRecycledViewPool(sharedViewPool)
                val adapter = HomeChildAdapter(HomeChildAdapter.readingDiffCallback, 2)
                binding.recycler.adapter = adapter

                HomeSectionViewHolder(binding, readingAdapter = adapter)
            }

            5 -> {
                val view = inflater.inflate(2131493033, parent, false)
                // The verse layout must contain eight child views. Only btnShare, arabic,
                // reference and translation are kept in VerseBinding; the others are looked up
                // solely so that a missing one throws here.
                val btnShare = ViewFinder.findChildViewById<ImageView>(view, 2131296562)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296562)
                    )
                ViewFinder.findChildViewById<MaterialCardView>(view, 2131296820)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296820)
                    )
                ViewFinder.findChildViewById<LinearLayout>(view, 2131296904)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296904)
                    )
                val arabic = ViewFinder.findChildViewById<MaterialTextView>(view, 2131296983)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296983)
                    )
                ViewFinder.findChildViewById<MaterialTextView>(view, 2131297021)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131297021)
                    )
                val reference = ViewFinder.findChildViewById<MaterialTextView>(view, 2131297039)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131297039)
                    )
                ViewFinder.findChildViewById<MaterialTextView>(view, 2131297048)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131297048)
                    )
                ViewFinder.findChildViewById<MaterialTextView>(view, 2131297054)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131297054)
                    )
                val translation = ViewFinder.findChildViewById<MaterialTextView>(view, 2131297060)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131297060)
                    )
                // The order of the constructor arguments must match VerseBinding's parameters:
                // root, share button, Arabic text, reference, translation.
                val binding = VerseBinding(view as ConstraintLayout, btnShare, arabic, reference, translation)
                HomeSectionViewHolder(binding)
            }

            6 -> {
                // The hadith layout is checked the same way as the verse layout but for one view
                // fewer, and its views are wrapped in HadithBinding.
                val view = inflater.inflate(2131493032, parent, false)
                val btnShare = ViewFinder.findChildViewById<ImageView>(view, 2131296562)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296562)
                    )
                ViewFinder.findChildViewById<MaterialCardView>(view, 2131296820)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296820)
                    )
                ViewFinder.findChildViewById<LinearLayout>(view, 2131296904)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296904)
                    )
                val arabic = ViewFinder.findChildViewById<MaterialTextView>(view, 2131296983)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296983)
                    )
                ViewFinder.findChildViewById<MaterialTextView>(view, 2131297021)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131297021)
                    )
                val reference = ViewFinder.findChildViewById<MaterialTextView>(view, 2131297039)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131297039)
                    )
                ViewFinder.findChildViewById<MaterialTextView>(view, 2131297054)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131297054)
                    )
                val translation = ViewFinder.findChildViewById<MaterialTextView>(view, 2131297060)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131297060)
                    )
                val binding = HadithBinding(view as ConstraintLayout, btnShare, arabic, reference, translation)
                HomeSectionViewHolder(binding)
            }

            else -> {
                // getItemViewType here only returns 0 to 6, so this branch is a fallback that
                // builds the Quran section's layout for any other number.
                val binding = ContentRootBinding.inflate(inflater, parent)
                HomeSectionViewHolder(binding)
            }
        }
    }

    /* ---------------- DIFF ---------------- */

    companion object {
        /**
         * Items are matched by type alone, so the list is expected to hold at most one item per
         * HomeFeatureType. With duplicates, DiffUtil could pair the wrong entries.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<HomeItem>() {
            override fun areItemsTheSame(oldItem: HomeItem, newItem: HomeItem) =
                oldItem.type == newItem.type

            // This uses HomeItem's equals. For example, going from [QURAN, NEW] to [QURAN, NEW'],
            // where only NEW's list changed, matches both items by type, finds position 1's
            // contents different, and rebinds only that row.
            override fun areContentsTheSame(oldItem: HomeItem, newItem: HomeItem) =
                oldItem == newItem
        }
    }
}

// The Quran row is tapped anywhere on its card.
private val ContentRootBinding.itemQuran get() = content

// A section holder keeps only the child adapter of its own section.
internal fun HomeSectionViewHolder(
    binding: ViewBinding,
    moreAdapter: HomeChildAdapter? = null,
    newAdapter: HomeChildAdapter? = null,
    readingAdapter: HomeChildAdapter? = null,
) = HomeSectionViewHolder(binding, moreAdapter, newAdapter, readingAdapter, 0)
