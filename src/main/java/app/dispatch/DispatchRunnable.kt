/*
 * Defers one chosen action until a thread runs it. The constructor stores a target, an integer
 * kind and a payload, and run switches on kind to pick a branch that casts target and payload to
 * the types that branch expects. Kinds 0 to 28 each have their own branch, and every other value
 * falls to the final else. The branches cover media listener callbacks, a transport upload that
 * releases a latch, player-state and message handling, runnables wrapped with a completion call,
 * list, scroll and font-size updates on Quran and prayer screens, token completion, a strict-mode
 * rethrow, a stored debug secret and a delayed post to the main looper. No state is kept beyond
 * the three constructor values, so the same instance can be run again and repeats its branch from
 * scratch. Callers must pair each kind with the matching target and payload types, since a
 * mismatch surfaces as a ClassCastException inside run.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.strictmode.Violation
import androidx.media3.exoplayer.C_2
import androidx.media3.exoplayer.D_2
import androidx.core.content.res.ResourcesCompat
import androidx.media3.common.P_2
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.PlayerMessage
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.video.VideoRendererEventListener
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.z_2
import com.google.android.gms.common.internal.Preconditions
import androidx.media3.exoplayer.G_2
import androidx.media3.exoplayer.a0_2
import androidx.media3.exoplayer.f0_2

import app.binding.AudioListBinding
import app.binding.FifteenLineJuzBinding
import app.binding.FragmentAudioQuranSurahBinding
import app.binding.FragmentFifteenlineSurahBinding
import app.callbacks.ValueCallback
import app.appinstance.AppInstance
import app.appinstance.checkActive
import app.appinstance.context
import app.appinstance.storageKey
import app.colors.ThemeColors
import app.completion.TokenHolder
import app.dispatch2.ContextRunnable
import app.dispatcher.HandlerDispatcher
import app.handlers.AsyncHandlers
import app.logging.LogTags
import app.mediautil.MediaDebug
import app.transport.TransportHub
import app.transport.upload
import app.util.CollectionUtils
import app.prayer.PrayerTimeModel
import app.mediautil.ValueProvider
import app.playback.AudioPlaybackInfo
import app.relay.ListenerRelay
import app.reports.ReportSender
import app.sink.EventSource
import app.sink.SinkEvent
import app.sink.SinkEventRunnable
import app.transport.DefaultTransport
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.presentation.features.prayer.ui.PrayerTimeFragment
import com.easy.quranapp.onetooneclass.presentation.features.prayer.ui.prayerList
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioJuzLoadTask
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioQuranJuzFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioQuranPlayerFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioQuranSurahFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenLineDisplayFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenLineJuzFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenLineSurahFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.currentSuraIndex
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.recyclerAdapter
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.pendingReset
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.audioPlaying
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.quranViewModel
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.suraListAdapter
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.keepSelection
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.isItemPlaying
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.getPlaybackViewModel
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.settings
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.scrollPosition
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.scrollOffset
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.setPageTrigger
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.JuzListLoader
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.LineByLineDisplayFragment
import com.google.android.datatransport.Priority
import quran.model.ParaListModel
import quran.model.PlaybackState
import quran.model.QuranLastSeenModel
import quran.model.SuraListModel

import java.util.ArrayList
import java.util.Random
import java.util.UUID
import java.util.concurrent.CountDownLatch

/**
 * A [Runnable] that performs one of several deferred actions on [target] with [payload];
 * [kind] selects the action.
 */
class DispatchRunnable(
    val target: Any?,
    val kind: Int,
    val payload: Any?,
) : Runnable {
    /**
     * Casts use as, so a wrong type throws from run. In some branches state has already changed
     * before the failing cast: kind 8 clears isCountdownRunning before it casts its payload, and
     * kind 4 performs its upload before it casts the latch.
     */
    override fun run() {
        // kind is already an Int, so toInt leaves it unchanged. Any value outside 0 to 28,
        // negative ones included, reaches the else branch.
        when (kind.toInt()) {
            0 -> {
                // The listener is read from the relay and cast each time this runs, so it must
                // implement VideoRendererEventListener when the runnable executes, not just when
                // it was built.
                val i = target as ListenerRelay
                // payload may be null; the listener hears of the new video size.
                val videoSize = payload as VideoSize
                (i.listener as VideoRendererEventListener).onVideoSizeChanged(videoSize)
            }
            1 -> {
                // Follows the same relay pattern as kind 0, but the listener must be an
                // AudioRendererEventListener and the payload may be any Exception subtype.
                val i = target as ListenerRelay
                // The exception is passed on with the current event time as event 1030.
                val e = payload as Exception
                (i.listener as AudioRendererEventListener).onAudioCodecError(e)
            }
            2 -> {
                val i = target as ListenerRelay
                // The string is the only argument given to onVideoDecoderReleased; nothing else is
                // read from the relay.
                val msg = payload as String
                (i.listener as VideoRendererEventListener).onVideoDecoderReleased(msg)
            }
            // The payload must be a Typeface, and the font callback receives it on whichever
            // thread runs this.
            3 -> {
                (target as ResourcesCompat.FontCallback).onFontRetrieved(payload as Typeface)
            }
            4 -> {
                // The try covers only the upload, so a thread waiting on the latch is released
                // whether the upload succeeded, was skipped or threw.
                val i = target as ReportSender
                try {
                    val transport = i.transport
                    val prio = Priority.HIGHEST
                    // Only a DefaultTransport can be uploaded. Any other transport produces a
                    // warning, when the tag is loggable at level 5 (Log.WARN), and no upload
                    // happens.
                    if (transport !is DefaultTransport) {
                        val tag = LogTags.tagFor("ForcedSender")
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, "Expected instance of `TransportImpl`, got `" + transport + "`.")
                        }
                    } else {
                        val ec = (transport as DefaultTransport).transportContext
                        // The event is built from the transport's context with Priority.HIGHEST
                        // and handed to the shared hub's uploader together with 1.
                        val event = ec.withPriority(prio)
                        TransportHub.getInstance().uploader.upload(event, 1)
                    }
                } catch (e: Exception) {
                }
                (payload as CountDownLatch).countDown()
            }
            5 -> {
                val i = target as D_2
                val g = payload as G_2
                // g.b is subtracted from i.j0, and the remainder decides whether the rest runs.
                // With j0 = 3 and g.b = 1 the remainder is 2, so only the g.e step below runs and
                // the branch ends.
                i.j0 -= g.b
                val i2 = i.j0
                // When g.e is set, g.c is stored in i.k0 and i.l0 is raised even if the remainder
                // is nonzero, so these values carry over to a later run. l0 is cleared only after
                // the remainder reaches zero.
                if (g.e) {
                    i.k0 = g.c
                    i.l0 = true
                }
                if (i2 == 0) {
                    val a1 = (g.f as a0_2).a
                    // G0 and H0 are reset to -1 and 0 only when i.F0.a.q() is false and a1.q() is
                    // true; every other combination leaves them as they are.
                    if (!i.F0.a.q() && a1.q()) {
                        i.G0 = -1
                        i.H0 = 0L
                    }
                    if (!a1.q()) {
                        val list = (a1 as f0_2).h.asList()
                        // The copy below pairs entries by position, so the list from a1 must be
                        // exactly as long as i.V. MediaDebug.checkState is asked to confirm that
                        // before any entry is written.
                        MediaDebug.checkState(list.size == i.V.size)
                        var i3 = 0
                        // Walks every index in order, setting the b field of the k-th i.V entry to
                        // the k-th list element.
                        while (true) {
                            if (i3 >= list.size) break
                            val mediaItem = list.get(i3) as P_2
                            val audioSink = i.V.get(i3) as C_2
                            audioSink.b = mediaItem
                            i3++
                        }
                    }
                    // long1 starts at one above Long.MIN_VALUE. It keeps that value whenever l0
                    // was not raised or z ends false.
                    var long1 = -9223372036854775807
                    var z = true
                    if (i.l0) {
                        val range1 = (g.f as a0_2).b
                        val range2 = i.F0.b
                        // z is true when the b of g.f differs from i.F0.b, or its d differs from
                        // i.F0.s. With equal b and d = 500, s = 500, z is false and long1 keeps
                        // its start value.
                        z = range1 != range2 || (g.f as a0_2).d != i.F0.s
                        if (z) {
                            val info = g.f as a0_2
                            // When a1.q() is false and b is not an ad, a1.h fills i.U for the
                            // period uid and long1 = info.d + period.e, so d = 1000 and e = 250
                            // give 1250. Otherwise long1 is just info.d.
                            if (!a1.q() && !info.b.isAd()) {
                                val period = i.U
                                a1.h(info.b.periodUid, period)
                                long1 = info.d + period.e
                            } else {
                                long1 = info.d
                            }
                        }
                    } else {
                        z = false
                    }
                    // l0 is lowered before the call so a later payload does not inherit this one's
                    // raised flag. The method l0 then gets g.f, z, k0, long1 and the fixed values
                    // 1 and -1.
                    i.l0 = false
                    i.l0(g.f as a0_2, 1, z, i.k0, long1, -1)
                }
            }
            6 -> {
                // The message target handles the message on whichever thread runs this branch.
                val d = payload as PlayerMessage
                try {
                    synchronized(d) {}
                    try {
                        d.target.handleMessage(d.type, d.payload)
                    } finally {
                        // markAsProcessed runs in finally, so it also runs when the delivery call
                        // throws.
                        d.markAsProcessed(true)
                    }
                } catch (e: ExoPlaybackException) {
                    // An ExoPlaybackException from handleMessage is logged and rethrown inside a
                    // RuntimeException, so it leaves run. By then markAsProcessed(true) has
                    // already run through the inner finally.
                    MediaDebug.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            7 -> {
                // The command runs first and executor.a() follows in finally, so a() is called
                // even when the command throws. The exception itself still propagates out of run.
                val command = target as Runnable
                val executor = payload as androidx.room.z_2
                try {
                    command.run()
                } finally {
                    executor.a()
                }
            }
            8 -> {
                val i = target as PrayerTimeFragment
                // isCountdownRunning is cleared before the null check, so it is false after this
                // branch even when prayerList is null and no data is applied.
                i.isCountdownRunning = false
                val prayerList = i.prayerList
                if (prayerList != null) {
                    // The cast is unchecked, so element types are only checked where
                    // updatePrayersData uses them.
                    @Suppress("UNCHECKED_CAST")
                    val list = payload as ArrayList<PrayerTimeModel>
                    i.updatePrayersData(list, prayerList)
                }
            }
            9 -> {
                var objects: MutableList<Any?>? = null
                // The guards read the fragment held by the task in target, while the updates below
                // use the fragment passed as payload; the code does not require these to be the
                // same object.
                val fragment: AudioQuranJuzFragment = (target as AudioJuzLoadTask).fragment
                // Six guards must all pass or nothing happens: a binding exists, currentParaIndex
                // is not -1, the RecyclerView is not computing layout, its scroll state is 0
                // (SCROLL_STATE_IDLE), an adapter exists and playback is not stopped.
                val b = fragment.binding as AudioListBinding?
                if (b != null) {
                    if (fragment.currentParaIndex != -1) {
                        val flR = b.recyclerView
                        if (!flR.isComputingLayout) {
                            if (flR.getScrollState() == 0) {
                                if (fragment.adapter != null) {
                                    if (!fragment.isPlaybackStopped) {
                                        val fragment2 = payload as AudioQuranJuzFragment
                                        val audioJuzListAdapter = fragment2.adapter
                                        if (audioJuzListAdapter != null) {
                                            val v = audioJuzListAdapter.currentList
                                            if (v != null) {
                                                // objects stays null when the adapter or its current
                                                // list is missing. That skips the list update but
                                                // not the page trigger below.
                                                objects = CollectionUtils.toMutableList(v as Collection<Any?>)
                                            }
                                        }
                                        if (objects != null) {
                                            val idx = fragment2.currentParaIndex
                                            // The entry at fragment2.currentParaIndex is replaced
                                            // with a copy carrying fragment2.isPlaying. The
                                            // English para name for the playback info is then read
                                            // back from that replaced entry.
                                            objects.set(
                                                idx,
                                                (objects.get(idx) as ParaListModel).copy(isParaPlaying = fragment2.isPlaying)
                                            )
                                            val audioPlayerViewModel = fragment2.getAudioPlayerViewModel()
                                            val isPlaying = fragment2.isPlaying
                                            val paraNameEnglish =
                                                (objects.get(fragment2.currentParaIndex) as ParaListModel).paraNameEnglish
                                            audioPlayerViewModel.updatePlaybackInfo(
                                                AudioPlaybackInfo(
                                                    paraNameEnglish,
                                                    false,
                                                    isPlaying,
                                                    14,
                                                )
                                            )
                                            val audioJuzListAdapter2 = fragment2.adapter
                                            // The edited list goes back through submitList so the
                                            // adapter can show the changed playing flag.
                                            audioJuzListAdapter2?.submitList(objects)
                                        }
                                        // The page trigger runs whenever the guards passed, even
                                        // if objects was null and no list was submitted.
                                        val audioQuranViewModel = fragment2.downloadViewModel
                                        val isPlaying = fragment2.isPlaying
                                        val idx = fragment2.currentParaIndex
                                        audioQuranViewModel.setPageTrigger(PlaybackState(idx, 2, isPlaying, false))
                                    }
                                }
                            }
                        }
                    }
                }
            }
            10 -> {
                val i = target as AudioQuranPlayerFragment
                // Nothing happens when the fragment has no context, which also keeps
                // requireContext below from throwing.
                if (i.getContext() != null) {
                    val storage = i.getPrefsManager().settings()
                    // The stored size defaults to 0 when the key is absent. It is kept on the
                    // fragment and passed to updateFontSizeDisplay at the end.
                    i.arabicTextSize = storage.preferences.getInt("quran_audio_arabic_text_size_key", 0)
                    val layout = payload as FrameLayout
                    val frameHeight = layout.getHeight()
                    val cornerRadius = i.getResources()
                        .getDimension(R.dimen.quran_text_page_text_view_corner_radius)
                    val ctx = i.requireContext()
                    val bgColor = ThemeColors.getColor(ctx, R.color.quran_surahListItemBackgroundColor)
                    // RoundRectShape takes an x and a y radius for each of four corners, so eight
                    // equal values round every corner by the same dimension.
                    val radii = floatArrayOf(
                        cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                    )
                    val outerRadii: FloatArray? = null
                    // A null second argument means there is no inner rectangle, so the shape is
                    // filled solid with bgColor.
                    val shape = RoundRectShape(radii, null, outerRadii)
                    val shapeDrawable = ShapeDrawable(shape)
                    shapeDrawable.getPaint().setColor(bgColor)
                    shapeDrawable.getPaint().setStyle(Paint.Style.FILL)
                    val dView = View(i.getContext())
                    dView.setBackground(shapeDrawable)
                    // The view starts zero pixels wide and as tall as the frame. It is centred
                    // vertically because gravity 16 is Gravity.CENTER_VERTICAL.
                    val lp = FrameLayout.LayoutParams(0, frameHeight)
                    lp.gravity = 16
                    dView.setLayoutParams(lp)
                    // Adding the view at index 0, together with a Z translation of -1, keeps it
                    // drawn beneath the frame's other children.
                    dView.setTranslationZ(-1.0f)
                    i.fontSizeIndicator = dView
                    layout.addView(dView, 0)
                    i.updateFontSizeDisplay(i.arabicTextSize, layout)
                }
            }
            11 -> {
                val i = target as AudioQuranSurahFragment
                // Uses the same guards as kind 9, but read from this fragment directly with the
                // binding as payload, and isAutoPlay must be true.
                if (i.currentIndex != -1) {
                    val b = payload as FragmentAudioQuranSurahBinding
                    val surahRecyclerView = b.recyclerView
                    if (!surahRecyclerView.isComputingLayout) {
                        if (surahRecyclerView.getScrollState() == 0) {
                            if (i.adapter != null) {
                                if (i.isAutoPlay) {
                                    val audioSurahListAdapter = i.adapter
                                    val v = audioSurahListAdapter!!.currentList
                                    var list = if (v != null) CollectionUtils.toMutableList(v as Collection<Any?>) else null
                                    if (list != null) {
                                        // Only a list of exactly 114 entries is touched, and
                                        // currentIndex must also be below the size. Any other case
                                        // leaves the list, the playback info and the page trigger
                                        // unchanged.
                                        if (list.size == 114) {
                                            if (i.currentIndex >= list.size) {
                                                // skip
                                            } else {
                                                val idx = i.currentIndex
                                                val surahItem = list.get(idx) as SuraListModel
                                                val isPlaying = i.isPlaying
                                                // The playing flag is written into a copy of the
                                                // current entry. The playback info is built from
                                                // that entry's English name, with isPlaying read
                                                // again.
                                                list.set(idx, surahItem.copy(isSuraPlaying = isPlaying))
                                                val audioQueueViewModel = i.getAudioQueueViewModel()
                                                val isPlayingNow = i.isPlaying
                                                val surahNameEnglish = (list.get(i.currentIndex) as SuraListModel).suraNameEnglish
                                                audioQueueViewModel.updatePlaybackInfo(AudioPlaybackInfo(surahNameEnglish, false, isPlayingNow, 14))
                                                if (i.adapter != null) {
                                                    val audioSurahListAdapter2 = i.adapter
                                                    audioSurahListAdapter2!!.submitList(list as List<SuraListModel>)
                                                }
                                                val audioQuranViewModel = i.getDownloadViewModel()
                                                val isPlaying2 = i.isPlaying
                                                val idx2 = i.currentIndex
                                                // Unlike kind 9, the trigger is sent with true as
                                                // its last argument, and only after the list checks
                                                // succeed.
                                                audioQuranViewModel.setPageTrigger(PlaybackState(idx2, 2, isPlaying2, true))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            12 -> {
                val i = target as FifteenLineDisplayFragment
                // The payload's elements are copied into a new ArrayList before scrolling is
                // restored, so restoreScrollPosition works on the new items.
                i.paragraphItems = ArrayList(payload as ArrayList<*>)
                i.restoreScrollPosition()
            }
            13 -> {
                val i = target as FifteenLineDisplayFragment
                val list = i.paragraphItems
                if (list != null) {
                    // Clearing the old list before replacing the field also empties it for any
                    // other code still holding that same list instance.
                    list.clear()
                }
                val list2 = payload as Collection<*>
                i.paragraphItems = ArrayList(list2)
                i.restoreScrollPosition()
            }
            14 -> {
                val i = target as FifteenLineDisplayFragment
                // Builds the same indicator as kind 10, but the size comes from the
                // quran_arabic_text_size_key setting and the last step is
                // animateFontSizeIndicator.
                if (i.getContext() != null) {
                    i.arabicFontSize = i.getKoinManager().settings().preferences.getInt("quran_arabic_text_size_key", 0)
                    val layout = payload as FrameLayout
                    val frameHeight = layout.getHeight()
                    val cornerRadius = i.getResources()
                        .getDimension(R.dimen.quran_text_page_text_view_corner_radius)
                    val ctx = i.requireContext()
                    val bgColor = ThemeColors.getColor(ctx, R.color.quran_surahListItemBackgroundColor)
                    val radii = floatArrayOf(
                        cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                    )
                    val outerRadii: FloatArray? = null
                    val shape = RoundRectShape(radii, null, outerRadii)
                    val shapeDrawable = ShapeDrawable(shape)
                    shapeDrawable.getPaint().setColor(bgColor)
                    shapeDrawable.getPaint().setStyle(Paint.Style.FILL)
                    val dView = View(i.getContext())
                    dView.setBackground(shapeDrawable)
                    val lp = FrameLayout.LayoutParams(0, frameHeight)
                    lp.gravity = 16
                    dView.setLayoutParams(lp)
                    dView.setTranslationZ(-1.0f)
                    i.fontSizeIndicator = dView
                    layout.addView(dView, 0)
                    i.animateFontSizeIndicator(i.arabicFontSize, layout)
                }
            }
            15 -> {
                val fragment = target as FifteenLineDisplayFragment
                val manager = fragment.paraLinearLayoutManager
                val lastSeen = payload as QuranLastSeenModel
                // LinearLayoutManager treats the offset as pixels from the top of the list, so the
                // saved item reappears at the same point on screen.
                manager.scrollToPositionWithOffset(lastSeen.scrollPosition, lastSeen.scrollOffset)
            }
            16 -> {
                // Mirrors kind 9 for the fifteen-line juz screen: guards read from the loader's
                // fragment, and updates use the FifteenLineJuzFragment passed as payload.
                val i = target as JuzListLoader
                val fragment = i.fragment
                val b = fragment.view?.let { fragment.binding } as FifteenLineJuzBinding?   // null once the view is gone
                if (b != null) {
                    if (fragment.currentSuraIndex != -1) {
                        val flR = b.recyclerView
                        if (!flR.isComputingLayout) {
                            if (flR.getScrollState() == 0) {
                                if (fragment.recyclerAdapter != null) {
                                    // pendingReset must be false; a pending reset skips both the
                                    // list update and the trigger.
                                    if (!fragment.pendingReset) {
                                        val juzListAdapter = payload as FifteenLineJuzFragment
                                        val fifteenLineJuzAdapter = juzListAdapter.recyclerAdapter
                                        val v = fifteenLineJuzAdapter?.currentList
                                        var objects: MutableList<Any?>? = null
                                        if (fifteenLineJuzAdapter != null) {
                                            if (v != null) {
                                                objects = CollectionUtils.toMutableList(v as Collection<Any?>)
                                            }
                                        }
                                        if (objects != null) {
                                            val idx = juzListAdapter.currentSuraIndex
                                            objects.set(
                                                idx,
                                                (objects.get(idx) as ParaListModel).copy(isParaPlaying = juzListAdapter.audioPlaying)
                                            )
                                            val fifteenLineJuzAdapter2 = juzListAdapter.recyclerAdapter
                                            fifteenLineJuzAdapter2?.submitList(objects)
                                        }
                                        val quranViewModel = juzListAdapter.quranViewModel
                                        val isPlaying = juzListAdapter.audioPlaying
                                        val idx = juzListAdapter.currentSuraIndex
                                        // As in kind 9, the trigger is sent with false even when
                                        // the adapter had no list to update.
                                        quranViewModel.setPageTrigger(PlaybackState(idx, 2, isPlaying, false))
                                    }
                                }
                            }
                        }
                    }
                }
            }
            17 -> {
                // Mirrors kind 11, with keepSelection as the final guard and without a
                // playback-info update.
                val i = target as FifteenLineSurahFragment
                if (i.currentSuraIndex != -1) {
                    val b = payload as FragmentFifteenlineSurahBinding
                    val surahRecyclerView = b.recyclerView
                    if (!surahRecyclerView.isComputingLayout) {
                        if (surahRecyclerView.getScrollState() == 0) {
                            if (i.suraListAdapter != null) {
                                if (i.keepSelection) {
                                    val surahListAdapter = i.suraListAdapter
                                    val v = surahListAdapter!!.currentList
                                    var list = if (v != null) CollectionUtils.toMutableList(v as Collection<Any?>) else null
                                    if (list != null) {
                                        if (list.size == 114) {
                                            if (i.currentSuraIndex >= list.size) {
                                                // skip
                                            } else {
                                                val idx = i.currentSuraIndex
                                                val surahItem = list.get(idx) as SuraListModel
                                                val isItemPlaying = i.isItemPlaying
                                                // The entry's copy carries isItemPlaying. That flag
                                                // is read again for the trigger, so both use the
                                                // current value.
                                                list.set(idx, surahItem.copy(isSuraPlaying = isItemPlaying))
                                                if (i.suraListAdapter != null) {
                                                    val surahListAdapter2 = i.suraListAdapter
                                                    surahListAdapter2!!.submitList(list as List<SuraListModel>)
                                                }
                                                val quranRadioViewModel = i.getPlaybackViewModel()
                                                val isItemPlaying2 = i.isItemPlaying
                                                val idx2 = i.currentSuraIndex
                                                quranRadioViewModel.setPageTrigger(PlaybackState(idx2, 2, isItemPlaying2, true))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            18 -> {
                // Builds the same indicator as kind 10, reading linebyline_arabic_text_size_key
                // and ending with updateFontSizeDisplay.
                val i = target as LineByLineDisplayFragment
                if (i.getContext() != null) {
                    val prefs = i.getPrefsManager().settings()
                    i.arabicTextSize = prefs.preferences.getInt("linebyline_arabic_text_size_key", 0)
                    val layout = payload as FrameLayout
                    val frameHeight = layout.getHeight()
                    val cornerRadius = i.getResources()
                        .getDimension(R.dimen.quran_text_page_text_view_corner_radius)
                    val ctx = i.requireContext()
                    val bgColor = ThemeColors.getColor(ctx, R.color.quran_surahListItemBackgroundColor)
                    val radii = floatArrayOf(
                        cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                    )
                    val outerRadii: FloatArray? = null
                    val shape = RoundRectShape(radii, null, outerRadii)
                    val shapeDrawable = ShapeDrawable(shape)
                    shapeDrawable.getPaint().setColor(bgColor)
                    shapeDrawable.getPaint().setStyle(Paint.Style.FILL)
                    val dView = View(i.getContext())
                    dView.setBackground(shapeDrawable)
                    val lp = FrameLayout.LayoutParams(0, frameHeight)
                    lp.gravity = 16
                    dView.setLayoutParams(lp)
                    dView.setTranslationZ(-1.0f)
                    i.fontSizeIndicator = dView
                    layout.addView(dView, 0)
                    i.updateFontSizeDisplay(i.arabicTextSize, layout)
                }
            }
            19 -> {
                val fragment = target as LineByLineDisplayFragment
                // Performs the same restore as kind 15, applied to the line-by-line layout
                // manager.
                val manager = fragment.lineByLineLinearLayoutManager
                val lastSeen = payload as QuranLastSeenModel
                manager.scrollToPositionWithOffset(lastSeen.scrollPosition, lastSeen.scrollOffset)
            }
            20 -> {
                val i = target as Activity
                val s = payload as String
                // Duration 0 is Toast.LENGTH_SHORT, and the activity serves as the toast's
                // context.
                android.widget.Toast.makeText(i, s, 0!!).show()
            }
            // The payload may be a null Intent and is passed unchanged to the target's a method.
            21 -> {
                (target as com.google.firebase.messaging.i).a(payload as Intent?)
            }
            22 -> {
                val holder = payload as TokenHolder
                val i = target as com.google.firebase.messaging.n
                try {
                    // Whatever a() returns becomes the holder's result. Any Exception from it goes
                    // to setException instead of leaving run.
                    val token = i.a()
                    holder.setResult(token)
                } catch (e: Exception) {
                    holder.setException(e)
                }
            }
            23 -> {
                val i = target as String?
                val v = payload as Violation
                // A null fragment name prints as null. The violation is logged and then thrown, so
                // run ends with it.
                android.util.Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $i", v)
                throw v
            }
            24 -> {
                // Performs the same wrap as kind 7 with target and payload swapped: the payload
                // runnable runs, and the target's a() follows in finally.
                val i = target as z_2
                val r = payload as Runnable
                try {
                    r.run()
                } finally {
                    i.a()
                }
            }
            25 -> {
                val i = target as ValueProvider
                // The value is read when run executes, not when the runnable was built, and is
                // passed straight to the callback.
                val value = i.currentValue()
                (payload as ValueCallback).onValue(value)
            }
            26 -> {
                val i = target as AppInstance
                // checkActive comes first, so an unusable instance fails before any storage is
                // read.
                i.checkActive()
                val appId = i.storageKey()
                val ctx = i.context
                // A null context or empty key is rejected before the preference file is opened.
                // That file's name ends in the key, and it is opened with mode 0 (MODE_PRIVATE).
                Preconditions.checkNotNull(ctx)
                Preconditions.checkNotEmpty(appId)
                val prefs = ctx.getSharedPreferences(
                    "com.google.firebase.appcheck.debug.store.$appId",
                    0,
                )
                var secret = prefs.getString("com.google.firebase.appcheck.debug.DEBUG_SECRET", null)
                // A new random UUID is stored only when none exists, so later runs on the same key
                // reuse it. apply writes the value asynchronously.
                if (secret == null) {
                    secret = UUID.randomUUID().toString()
                    prefs.edit().putString("com.google.firebase.appcheck.debug.DEBUG_SECRET", secret).apply()
                }
                Log.d("p7.a", "Enter this debug secret into the allow list in the Firebase Console for your project: $secret")
                val holder = payload as TokenHolder
                // The holder receives the same value that was just logged.
                holder.setResult(secret)
            }
            27 -> {
                // The target is only cast, which still requires it to be a
                // ProfileInstallerInitializer; nothing else reads it.
                target as ProfileInstallerInitializer
                // From API 28 the handler comes from AsyncHandlers.create, while older versions
                // use a plain Handler. Both run on the main looper.
                val handler = if (Build.VERSION.SDK_INT >= 28) AsyncHandlers.create(Looper.getMainLooper())
                else Handler(Looper.getMainLooper())

                // maxOf(1000, 1) is 1000, so nextInt gives 0 to 999 and the post waits 5000 to
                // 5999 ms; a draw of 250 gives 5250.
                val randomDelay = Random().nextInt(kotlin.comparisons.maxOf(1000, 1))
                val ctx = payload as Context
                handler.postDelayed(ContextRunnable(ctx, 2), randomDelay + 5000.toLong())
            }
            28 -> {
                // Uses the same listener pattern as kind 1, but through a HandlerDispatcher, and
                // passes the tag to onAudioDecoderReleased.
                val i = target as HandlerDispatcher
                // The tag may be null. It is sent under the current event time as event 1012.
                val tag = payload as String
                (i.listener as AudioRendererEventListener).onAudioDecoderReleased(tag)
            }
            else -> {
                // Reached by every kind outside 0 to 28. The event source is read from the
                // target's c field.
                val dispatcher = ((target as com.google.android.gms.common.internal.n).c as EventSource).dispatcher
                // Without a handler the event is dropped. Otherwise a SinkEventRunnable carrying
                // the dispatcher, the event and 1 is posted to that handler's thread.
                val handler = dispatcher.handler as Handler?
                if (handler != null) {
                    val listener = payload as SinkEvent
                    handler.post(SinkEventRunnable(dispatcher, listener, 1))
                }
            }
        }
    }
}
