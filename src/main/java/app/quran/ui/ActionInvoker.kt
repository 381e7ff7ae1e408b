/*
 * Runs one of a fixed set of actions chosen by an integer kind, treating target as whatever type
 * that kind expects. Some kinds build and return a list adapter for a given fragment, and one
 * returns a binding made by an activity's own factory. Other kinds navigate, delegate a back press
 * or load an ad, then return Unit. A kind that does not match the target's real type throws
 * ClassCastException only when invoke runs, not at construction.
 */
package app.quran.ui

import android.util.Log
import androidx.navigation.ActionOnlyNavDirections
import app.home2.HomeFeedAdapter
import app.provider.ComingSoonArgs
import com.easy.quranapp.onetooneclass.ads.interstitial.enums.InterType
import com.easy.quranapp.onetooneclass.presentation.MainActivity
import com.easy.quranapp.onetooneclass.presentation.extras.soon.ComingSoonFragment
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.ui.AlnotixFavoriteFragment
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.ui.DhikrFragment
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.ui.DuaFragment
import com.easy.quranapp.onetooneclass.presentation.features.hajumra.ui.HajUmraDisplayFragment
import com.easy.quranapp.onetooneclass.presentation.features.hajumra.ui.HajjFragment
import com.easy.quranapp.onetooneclass.presentation.features.hajumra.ui.UmraFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.ixrerel.ui.IxrerelFavoriteFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.ixrerel.ui.IxrerelJuzFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.ixrerel.ui.IxrerelSurahFragment
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui.SpiritualDarsFragment
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui.SpiritualDhikrFragment
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui.SpiritualFavoriteFragment
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui.SpiritualQuranFragment
import com.easy.quranapp.onetooneclass.presentation.home.HomeFragment
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreatedAt

/**
 * Kind is fixed at construction, so an instance always runs the same branch, and each call to
 * invoke runs it again; kind 4, for example, builds a fresh adapter on every call.
 */
class ActionInvoker(
    val target: Any,
    val kind: Int
) : () -> Any {

    /**
     * Because the when is used as an expression, each branch's last expression becomes the result;
     * branches that only perform side effects end in Unit so the Any return type has a value.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            (target as app.quran.ui.SectionViewHolder).bindingAdapterPosition
            Unit
        }

        1 -> {
            // Kind 1 hands back target itself, without any cast, so a value of any type passes
            // through.
            target
        }

        2 -> {
            val activity = target as app.base.BaseBindingActivity<*>
            val factory = activity.bindingFactory
            val inflater = activity.layoutInflater
            // Calls the activity's own binding factory with that activity's layout inflater and
            // returns the binding it creates.
            factory(inflater)
        }

        3 -> {
            // The fragment and resource id go to launchWhenCreatedAt, and whatever it returns is
            // replaced by Unit.
            launchWhenCreatedAt(
                2131296613,
                target as ComingSoonFragment
            )

            Unit
        }

        4 -> {
            app.alnotix.ui.AlnotixItemAdapter(target as AlnotixFavoriteFragment)
        }

        5 -> {
            app.alnotix.ui.AlnotixListAdapter(target as DhikrFragment)
        }

        6 -> {
            app.alnotix.ui.AlnotixListAdapter(target as DuaFragment)
        }

        7 -> {
            // requireActivity throws when the fragment is not attached, and the cast throws if the
            // host activity is not a MainActivity.
            val activity =
                (target as HajUmraDisplayFragment).requireActivity() as MainActivity
            activity.handleBackPress()
            Unit
        }

        8 -> {
            app.haj.adapter.HajUmraAdapter(target as HajjFragment)
        }

        9 -> {
            app.haj.adapter.HajUmraAdapter(target as UmraFragment)
        }

        10 -> {
            app.ixrerel.adapter.IxrerelMixedAdapter(target as IxrerelFavoriteFragment)
        }

        11 -> {
            app.ixrerel.adapter.IxrerelAdapter(target as IxrerelJuzFragment)
        }

        12 -> {
            app.ixrerel.adapter.IxrerelAdapter(target as IxrerelSurahFragment)
        }

        13 -> {
            app.spiritual.adapter.SpiritualAudiosAdapter(target as SpiritualDarsFragment)
        }

        14 -> {
            app.spiritual.adapter.SpiritualAudiosAdapter(target as SpiritualDhikrFragment)
        }

        15 -> {
            app.spiritual.adapter.SpiritualAudiosAdapter(target as SpiritualFavoriteFragment)
        }

        16 -> {
            app.spiritual.adapter.SpiritualAudiosAdapter(target as SpiritualQuranFragment)
        }

        17 -> {
            val fragment = target as HomeFragment
            // requireContext throws when the fragment has no context; the resolved string becomes
            // the payload of ComingSoonArgs.
            val args = ComingSoonArgs(fragment.requireContext().getString(2131886738))
            // Unlike the other navigation branches, this one returns the result of
            // launchWhenCreated instead of Unit.
            fragment.launchWhenCreated(2131296796, args)
        }

        18 -> {
            (target as HomeFeedAdapter).homeListener?.let { listener ->
                val fragment = listener as HomeFragment
                fragment.launchWhenCreated(2131296796, ActionOnlyNavDirections(2131296332))
                // The safe cast gives null when the fragment is detached or hosted by another
                // activity; the ad load is then skipped even though navigation was already
                // requested.
                val activity = fragment.activity as? MainActivity
                activity?.apply {
                    Log.d(
                        "AdsInformation",
                        "Call QURAN_BACK Inter"
                    )
                    // The ad control is looked up under the key inter_quran_back in the current
                    // ads config and loaded with the QURAN_BACK type, with null passed as the last
                    // argument.
                    interstitialAdManager.load(
                        this,
                        appManager.adsConfig().getAdsControl("inter_quran_back"),
                        InterType.QURAN_BACK,
                        null,
                    )
                }
            }
            Unit
        }

        else -> {
            (target as (Boolean) -> Unit).invoke(true)
            // Every kind not matched above, negatives included, treats target as a one-argument
            // function and calls it with true; the parameter type is erased, so a mismatch fails
            // at the call, not at the cast.
            Unit
        }
    }
}
