/*
 * Packs one click into a callable object. Each instance holds a target (an adapter, fragment,
 * activity or handler), an integer kind and a payload, and invoke() switches on the kind to cast
 * both to the types that branch expects and then runs a navigation, listener callback or launcher.
 * Adapters build one per bound item and hand it to a click listener, as RamadanAdapter does with
 * kind 0, so the work runs only when the view is clicked. Kinds 0 through 15 each have their own
 * branch, and any other value falls to the convention-item branch. The private extensions at the
 * end give the home branches the member names they call.
 */
package app.ui.handlers

import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioQuranToPlayerAction
import android.os.Build
import android.util.Log
import androidx.activity.result.IntentSenderRequest
import androidx.navigation.ActionOnlyNavDirections
import app.alnotix.ui.AlnotixListAdapter
import syvorix.adapters.SyvoRixAdapter
import app.home2.HomeChildAdapter
import app.home2.HomeFeedAdapter
import prayer.adapters.ConventionItemAdapter
import app.provider.ComingSoonArgs
import quran.model.QuranLastSeenModel
import app.spiritual.adapter.DarsChildAdapter
import app.spiritual.adapter.DhikrChildAdapter
import app.spiritual.adapter.FavoriteChildAdapter
import app.spiritual.adapter.QuranChildAdapter
import app.spiritual.adapter.SpiritualAudiosAdapter
import app.prayer.ConventionItem
import callbacks.HomeReadingCallback
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.ads.interstitial.enums.InterType
import com.easy.quranapp.onetooneclass.presentation.MainActivity
import com.easy.quranapp.onetooneclass.presentation.extras.notification.fragments.FragmentNotificationAppUpdate
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.models.AlnotixListItem
import com.easy.quranapp.onetooneclass.presentation.features.hajumra.models.SyvoRixItem
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioQuranJuzFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioQuranSurahFragment
import com.easy.quranapp.onetooneclass.presentation.features.ramadan.models.RamadanItem
import com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui.RamadanFragment
import com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui.ActionRamadanFragmentToRamadanDisplayFragment
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem
import com.easy.quranapp.onetooneclass.presentation.NavigateUpHandler
import com.easy.quranapp.onetooneclass.presentation.home.HomeFragment
import com.easy.quranapp.onetooneclass.presentation.home.enums.MoreFeatures
import com.easy.quranapp.onetooneclass.presentation.home.enums.NewFeatures
import com.easy.quranapp.onetooneclass.presentation.home.enums.ReadingFeature
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeMoreChildItem
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeNewChildItem
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeReadingChildItem
import com.easy.quranapp.onetooneclass.presentation.home.ActionHomeToSpiritualAudios
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated
import ads.interstitial.InterstitialAds
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Implements () -> Unit so an instance can go wherever a no-argument function is expected. The
 * three fields are fixed at construction and read only inside invoke(), so a kind that does not
 * match the runtime types of target or payload throws a ClassCastException only when the click
 * fires.
 */
internal class ClickAction(
    private val target: Any,
    private val kind: Int,
    private val payload: Any
) : () -> Unit {
    override fun invoke() {
        // The kind alone picks the branch, and each branch casts with as, so kind 2 with a
        // RamadanAdapter target, for example, throws instead of being ignored.
        when (kind) {
            0 -> {
                // Reaches the fragment through the adapter's listener field, which must be a
                // RamadanFragment for this cast to succeed; the clicked item's id becomes the
                // navigation argument.
                val fragment = (target as RamadanAdapter)
                    .onRamadanItemClickListener as RamadanFragment
                val item = payload as RamadanItem
                fragment.launchWhenCreated(
                    2131297216,
                    ActionRamadanFragmentToRamadanDisplayFragment(item.id)
                )
            }

            1 -> {
                // Both paths cancel any pending exit toast before ending the activity, and the
                // BottomSheetDialog passed as payload is dismissed afterwards in either case.
                val activity = (target as NavigateUpHandler).activity
                // On Android 10 a task root is finished with a transition instead of removing the task
                if (Build.VERSION.SDK_INT == 29 && activity.isTaskRoot) {
                    activity.exitToast?.cancel()
                    activity.finishAfterTransition()
                } else {
                    activity.exitToast?.cancel()
                    activity.finishAndRemoveTask()
                }
                (payload as BottomSheetDialog).dismiss()
            }

            // Kinds 2 to 5 differ only in the adapter type; each forwards the clicked audio item
            // to that adapter's nullable listener, so with no listener set the click does nothing.
            2 -> (target as DarsChildAdapter).listener
                ?.onSpiritualAudioClick(payload as SpiritualAudiosItem)

            3 -> (target as DhikrChildAdapter).listener
                ?.onSpiritualAudioClick(payload as SpiritualAudiosItem)

            4 -> (target as FavoriteChildAdapter).listener
                ?.onSpiritualAudioClick(payload as SpiritualAudiosItem)

            5 -> (target as QuranChildAdapter).listener
                ?.onSpiritualAudioClick(payload as SpiritualAudiosItem)

            // Unlike kinds 2 to 5, this branch passes the adapter's whole currentList along with
            // the chosen item, so the receiver gets the selection together with the list that was
            // shown.
            6 -> (target as SpiritualAudiosAdapter).run {
                onSpiritualCollectionAdapter.onAudioSelected(
                    payload as SpiritualAudiosItem,
                    currentList
                )
            }

            7 -> {
                val activity = target as MainActivity
                val request = payload as IntentSenderRequest
                // Kinds 7 and 8 launch the update flow described by the IntentSenderRequest
                // through a nullable launcher. A null launcher skips the launch, and any exception
                // is printed and swallowed, so the click never propagates it to the host.
                try {
                    activity.inAppUpdateLauncher?.launch(request)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            8 -> {
                val fragment = target as FragmentNotificationAppUpdate
                val request = payload as IntentSenderRequest
                try {
                    fragment.updateLauncher?.launch(request)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Kinds 9 and 10 set setupLastSeenAudioState and then build the same player action
            // from a QuranLastSeenModel, but they fill different slots. Here the two names and
            // paraNumber go in the first three arguments, followed by null, null and 0, and the
            // ninth argument is false. Kind 10 swaps those two groups, uses suraNumber, and sets
            // the ninth argument to true.
            9 -> (target as AudioQuranJuzFragment).run {
                setupLastSeenAudioState = true
                val model = payload as QuranLastSeenModel
                launchWhenCreated(
                    2131296417,
                    AudioQuranToPlayerAction(
                        model.suraNameArabic,
                        model.suraNameEnglish.toString(),
                        model.paraNumber,
                        null,
                        null,
                        0,
                        model.surJuzVerses,
                        0,
                        false,
                        true,
                        model.surJuzStartIndex,
                        model.surJuzEndIndex,
                        model.audioStartIndex,
                        false,
                        36024
                    )
                )
            }

            // Same flow as kind 9, but the name and number group moves to arguments four to six.
            10 -> (target as AudioQuranSurahFragment).run {
                setupLastSeenAudioState = true
                val model = payload as QuranLastSeenModel
                launchWhenCreated(
                    2131296417,
                    AudioQuranToPlayerAction(
                        null,
                        null,
                        0,
                        model.suraNameArabic,
                        model.suraNameEnglish.toString(),
                        model.suraNumber,
                        model.surJuzVerses,
                        0,
                        true,
                        true,
                        model.surJuzStartIndex,
                        model.surJuzEndIndex,
                        model.audioStartIndex,
                        false,
                        35975
                    )
                )
            }

            // Finds the home listener by casting the adapter's items to HomeReadingCallback and
            // reading homeListener from its feed adapter. If items is null, the listener is null
            // and the click does nothing.
            11 -> {
                val listener = ((target as HomeChildAdapter)
                    .items as HomeReadingCallback?)
                    ?.let { items ->
                        (items.feedAdapter as HomeFeedAdapter)
                            .homeListener
                    }

                listener?.let {
                    val fragment = it as HomeFragment
                    // A null payload or a null feature matches the null branch and does nothing.
                    // Each named feature navigates to its global destination and then calls
                    // showMoreInterstitial; that call is skipped when the fragment's activity is
                    // null or is not a MainActivity.
                    when ((payload as HomeMoreChildItem?)?.feature) {
                        MoreFeatures.PRAYER -> {
                            fragment.launchWhenCreated(
                                2131296796,
                                ActionOnlyNavDirections(R.id.action_global_prayer_times)
                            )
                            (fragment.activity as? MainActivity)?.showMoreInterstitial()
                        }

                        MoreFeatures.QIBLA -> {
                            fragment.launchWhenCreated(
                                2131296796,
                                ActionOnlyNavDirections(R.id.action_global_qibla)
                            )
                            (fragment.activity as? MainActivity)?.showMoreInterstitial()
                        }
                        MoreFeatures.CALENDAR -> {
                            fragment.launchWhenCreated(
                                2131296796,
                                ActionOnlyNavDirections(R.id.action_global_calendar)
                            )
                            (fragment.activity as? MainActivity)?.showMoreInterstitial()
                        }

                        MoreFeatures.TASBIH -> {
                            fragment.launchWhenCreated(
                                2131296796,
                                ActionOnlyNavDirections(R.id.action_global_tasbihFragment)
                            )
                            (fragment.activity as? MainActivity)?.showMoreInterstitial()
                        }

                        null -> Unit
                    }
                }
            }

            // Same listener lookup as kind 11, written with let on the adapter.
            12 -> {
                val listener = (target as HomeChildAdapter)
                    .let { adapter ->
                        (adapter.items as HomeReadingCallback?)
                            ?.let { items -> (items.feedAdapter as HomeFeedAdapter).homeListener }
                    }

                listener?.let {
                    val fragment = it as HomeFragment
                    // getFeature() is the private extension at the end of the file and simply
                    // returns the item's feature.
                    when ((payload as HomeNewChildItem?)?.getFeature()) {
                        // Opens the spiritual audios screen with an empty string argument; this
                        // path requests no interstitial.
                        NewFeatures.SPIRITUAL ->
                            fragment.launchWhenCreated(
                                2131296796,
                                ActionHomeToSpiritualAudios("")
                            )

                        // The coming-soon screen takes its title from the comings_soon string.
                        // requireContext() throws if the fragment is not attached when the click
                        // fires.
                        NewFeatures.TAZKIAH_AI -> {
                            val title = fragment
                                .requireContext()
                                .getString(R.string.comings_soon)

                            fragment.launchWhenCreated(
                                2131296796,
                                ComingSoonArgs(title = title)
                            )
                        }

                        null -> Unit
                    }
                }
            }

            13 -> {
                val listener = (target as HomeChildAdapter)
                    .let { adapter ->
                        (adapter.items as HomeReadingCallback?)
                            ?.let { items ->
                                (items.feedAdapter as HomeFeedAdapter).homeListener
                            }
                    }

                listener?.let { homeListener ->
                    val fragment = homeListener as HomeFragment
                    // After navigating, three of the four reading features also load an
                    // interstitial through loadInterAd; HADITH only navigates.
                    when ((payload as HomeReadingChildItem?)?.getFeature()) {
                        ReadingFeature.DHIKR_DUA -> {
                            fragment.launchWhenCreated(
                                2131296796,
                                ActionOnlyNavDirections(R.id.action_global_alnotix)
                            )
                            (fragment.activity as? MainActivity)?.run {
                                Log.d("AdsInformation", "Call AlnotixBack Inter")
                                // Each feature looks up its ads control by its own key and passes
                                // it with the matching InterType and a null callback.
                                // getAdsConfig() is the extension below, which returns
                                // adsViewModel.
                                interstitialAds.loadInterAd(
                                    this,
                                    appManager.getAdsConfig().getAdsControl("inter_alnotix_back"),
                                    InterType.ALNOTIX_BACK,
                                    null
                                )
                            }
                        }

                        ReadingFeature.HADITH -> {
                            fragment.launchWhenCreated(
                                2131296796,
                                ActionOnlyNavDirections(R.id.action_global_hadith)
                            )
                        }

                        ReadingFeature.HAJ_UMRA -> {
                            fragment.launchWhenCreated(
                                2131296796,
                                ActionOnlyNavDirections(R.id.action_global_hajj_umra)
                            )
                            (fragment.activity as? MainActivity)?.run {
                                Log.d("AdsInformation", "Call SYVORIX_BACK Inter")
                                interstitialAds.loadInterAd(
                                    this,
                                    appManager.getAdsConfig().getAdsControl("inter_syvorix_back"),
                                    InterType.SYVORIX_BACK,
                                    null
                                )
                            }
                        }

                        ReadingFeature.RAMADAN -> {
                            fragment.launchWhenCreated(
                                2131296796,
                                ActionOnlyNavDirections(R.id.action_global_ramadan)
                            )
                            (fragment.activity as? MainActivity)?.run {
                                Log.d("AdsInformation", "Call RAMADAN_BACK Inter")
                                interstitialAds.loadInterAd(
                                    this,
                                    appManager.getAdsConfig().getAdsControl("inter_ramadan_back"),
                                    InterType.RAMADAN_BACK,
                                    null
                                )
                            }
                        }

                        null -> Unit
                    }
                }
            }


            // Kinds 14 and 15, and the else branch for every other kind, forward the cast item to
            // a click listener on the adapter; that listener is declared without a null check.
            14 -> (target as AlnotixListAdapter)
                .clickListener
                .onAlnotixItemClick(payload as AlnotixListItem)

            15 -> (target as SyvoRixAdapter)
                .clickListener
                .onSyvoRixItemClick(payload as SyvoRixItem)

            else -> (target as ConventionItemAdapter)
                .clickListener
                .onConventionItemClick(payload as ConventionItem)
        }
    }
}

// The item features, under the names the home branches use.

private fun HomeNewChildItem.getFeature() = feature

/**
 * Resolves the getFeature() call in kind 13; the overload above serves kind 12.
 */
private fun HomeReadingChildItem.getFeature() = feature

// The host's interstitial helper and the ads configuration, under the names the home branches use.
private val MainActivity.interstitialAds: InterstitialAds get() = interstitialAdManager

/**
 * Passes its arguments to load in the same order, so a loadInterAd call behaves exactly like the
 * matching load call.
 */
private fun InterstitialAds.loadInterAd(activity: MainActivity, control: com.easy.quranapp.onetooneclass.ads.utils.models.AdsControl, type: InterType, callback: ads.AdLoadListener?) =
    load(activity, control, type, callback)

/**
 * Called on appManager in kind 13, so appManager must be a DIComponent; the adsViewModel it
 * returns supplies getAdsControl by key.
 */
private fun DIComponent.getAdsConfig() = adsViewModel
