/*
 * Holds two untyped slots, primary and secondary, whose contents are set by whichever constructor
 * was used and tagged by kind. Each method casts those slots to the types its role needs, so it
 * only works on a holder built for that role; on any other holder the cast throws
 * ClassCastException. The roles include forwarding media and DRM events to a handler thread,
 * logging billing events, reporting WorkManager operation state, holding a cross-process file
 * lock, building JSON name option tables, creating caption tracks, wrapping a Room open-helper
 * factory and wiring emoji handling into an EditText. Pairing the right constructor with the right
 * methods is the caller's job.
 */
package app.billing

import adapters.AudioListAdapter
import android.content.Context
import android.os.Handler
import android.util.Log
import android.util.Pair
import android.util.SparseIntArray
import android.widget.EditText
import androidx.media3.exoplayer.Y
import androidx.media3.exoplayer.f0_2
import audio.AudioClickListener
import backends.Destinations
import builders.UpdateParamsBuilder
import bytes.ByteStore
import bytes.writeByteValue
import bytes.writeRange
import bytes.writeString
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualParentItem
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui.SpiritualAudiosFragment
import com.easy.quranapp.onetooneclass.presentation.startup.StartupActivity
import com.easy.quranapp.onetooneclass.presentation.startup.StartupPremiumFragment
import com.easy.quranapp.onetooneclass.utils.extentions.showToast
import com.google.android.gms.internal.ads.K2_2
import com.google.android.gms.internal.measurement.C_2
import com.google.android.gms.internal.measurement.I1_2
import com.google.android.gms.internal.measurement.N2
import com.google.android.gms.internal.measurement.h
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.play_billing.E1_2
import com.google.android.gms.internal.play_billing.H1_2
import com.google.android.gms.internal.play_billing.S_2
import com.google.android.gms.internal.play_billing.o1_2
import com.google.android.gms.internal.play_billing.q1_2
import com.google.android.gms.internal.play_billing.u1_2
import com.google.android.gms.internal.play_billing.x1_2
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.gms.internal.measurement.s_2
import compat.ValuePair
import config.HelperConfig
import core.FlowParams
import core.LoadCallback
import core.SchemaCallback
import database.QueryRunner
import drm.DrmEventListener
import emoji.EmojiEditableFactory
import emoji.EmojiTextWatcher
import encoding.PayloadEncoding
import extractor.TrackFactory
import extractor.TrackWriter
import files.FileStore
import functions.Completion
import functions.MultiFunction
import hooks.ResultHook
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import logging.AdLogger
import okio.ByteString
import player.PlaybackHub
import playback.EventTask
import premium.PremiumEvents
import products.EntryValidator
import products.ProductEntry
import products.PurchaseResultListener
import settings.SettingsSource
import source.LoadInfo
import source.MediaEventListener
import source.PeriodId
import sqlite.OpenHelper
import sqlite.OpenHelperFactory
import state.StateValue
import state.ValueSource
import tasks.ForwardingTask
import telemetry.EventLogger
import transport.TransportRuntimeHolder
import util.Checks
import util.SystemTaskHandler
import util.TaskHandler
import work.FailureState
import work.OperationHandle
import work.SuccessState
import androidx.emoji2.viewsintegration.EmojiEditTextHelper
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.Format
import androidx.media3.common.util.Assertions
import source.sequenceNumber
import source.withPeriodUid
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.ts.TsPayloadReader
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.Operation
import androidx.work.impl.utils.futures.SettableFuture
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.cct.CCTDestination
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.common.util.concurrent.ListenableFuture
import okio.Buffer
import com.android.billingclient.api.BillingFlowParams

// Holder whose behaviour depends on kind; primary and secondary hold kind-specific values.
class MultiTypeHolder : Operation, K2_2, MediaEventListener, DrmEventListener,
    SupportSQLiteOpenHelper.Factory, C_2, Flow<Any?>, (String, Boolean) -> Unit {

    /**
     * Role tag fixed at construction; only the int constructor and the explicit-kind constructors
     * pick it freely, the others hard-code it, and equals, hashCode and toString branch on it.
     */
    val kind: Int
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null

    /**
     * Builds the slot contents for a few known kinds; any other value, including 0 used by
     * getInstance, gets a ConcurrentHashMap and an AtomicInteger.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {
                primary = MutableLiveData<Operation.State>()
                secondary = SettableFuture.create<Operation.State.SUCCESS>()
                // Must run after both slots are assigned, since setState casts primary to
                // MutableLiveData and secondary to SettableFuture; the state is IN_PROGRESS, so it
                // only posts to the LiveData and leaves the future pending.
                setState(Operation.IN_PROGRESS)
            }
            8 -> {
                // The DataOutputStream writes into this 512-byte-initial stream, so reading
                // primary shows everything written through secondary.
                val stream = ByteArrayOutputStream(512)
                primary = stream
                secondary = DataOutputStream(stream)
            }
            20 -> {
                val availability = GoogleApiAvailabilityLight.getInstance()
                primary = SparseIntArray()
                secondary = availability
            }
            21 -> {
                primary = TreeMap<Any, Any>()
                secondary = TreeMap<Any, Any>()
            }
            else -> {
                primary = ConcurrentHashMap<Any, Any>()
                secondary = AtomicInteger()
            }
        }
    }

    /**
     * Two colors spread over evenly spaced stops 0 and 1, stored as kind 5 like the other
     * color-array constructors.
     */
    constructor(first: Int, second: Int) {
        kind = 5
        primary = intArrayOf(first, second)
        secondary = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * Three colors at stops 0, 0.5 and 1.
     */
    constructor(first: Int, second: Int, third: Int) {
        kind = 5
        primary = intArrayOf(first, second, third)
        secondary = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * Only sets kind; both slots stay null, and flag is not read.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * The map in secondary is wrapped by Collections.synchronizedMap, so single calls on it are
     * thread-safe but iteration still needs external locking on it.
     */
    constructor(source: SettingsSource) {
        kind = 25
        secondary = Collections.synchronizedMap(HashMap<Any?, Any?>())
        primary = source
    }

    constructor(context: Context, clientInfo: x1_2) {
        kind = 28
        val logger = EventLogger()
        try {
            // Any Throwable from initialising the transport runtime or building the transport is
            // caught below, so construction never fails here.
            TransportRuntimeHolder.initialize(context)
            logger.transport = TransportRuntimeHolder.getInstance().newFactory(Destinations.DEFAULT)
                .getTransport("PLAY_BILLING_LIBRARY", E1_2::class.java, Encoding.of("proto"), Transformer<E1_2, ByteArray> { it.toByteArray() })
        } catch (e: Throwable) {
            // The logger is still stored in secondary when disabled, so the log methods keep
            // working against it.
            logger.disabled = true
        }
        secondary = logger
        primary = clientInfo
    }

    /**
     * Attaches an EmojiTextWatcher to the field and replaces its editable factory with a
     * process-wide EmojiEditableFactory.
     */
    constructor(editText: EditText) {
        kind = 17
        primary = editText
        val watcher = EmojiTextWatcher(editText)
        secondary = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked locking on LOCK: the unlocked check skips synchronization once the
        // factory exists, and the second check inside the lock stops two threads from both
        // creating one.
        if (EmojiEditableFactory.instance == null) {
            val lock = EmojiEditableFactory.LOCK
            synchronized(lock) {
                if (EmojiEditableFactory.instance == null) {
                    val factory = EmojiEditableFactory()
                    try {
                        EmojiEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            EmojiEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                        // The watcher class stays unset when it cannot be loaded.
                    }
                    // The factory is published even when the watcher class lookup failed.
                    EmojiEditableFactory.instance = factory
                }
            }
        }
        // Applied on every construction, so each EditText gets the same shared factory instance.
        editText.setEditableFactory(EmojiEditableFactory.instance)
    }

    /**
     * The QueryRunner in secondary is built over the same database kept in primary.
     */
    constructor(database: RoomDatabase) {
        kind = 9
        primary = database
        secondary = QueryRunner(database, 4)
    }

    /**
     * General form used by acquireLock (kind 10) and options (kind 26); slots are stored exactly
     * as passed.
     */
    constructor(primary: Any?, kind: Int, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    // Same as the three-argument form, but the first value goes to secondary.
    constructor(secondary: Any?, kind: Int, primary: Any?, swapped: Boolean) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * The name goes to secondary and the source to primary; completion is not stored.
     */
    constructor(name: String, source: ValueSource, completion: Completion) {
        kind = 19
        secondary = name
        primary = source
    }

    /**
     * Copies colors into an IntArray and positions into a FloatArray index by index; positions
     * must be at least as long as colors, and each element must be an Int or Float respectively,
     * or the loop throws.
     */
    constructor(colors: ArrayList<*>, positions: ArrayList<*>) {
        kind = 5
        val size = colors.size
        primary = IntArray(size)
        secondary = FloatArray(size)
        for (i in 0 until size) {
            (primary as IntArray)[i] = colors[i] as Int
            (secondary as FloatArray)[i] = positions[i] as Float
        }
    }

    /**
     * Secondary starts as one null slot per format; createCaptionTracks fills them in the same
     * order as the formats list.
     */
    constructor(formats: List<*>) {
        kind = 29
        primary = formats
        secondary = arrayOfNulls<TrackWriter>(formats.size)
    }

    companion object {
        /**
         * Volatile so that a holder published by getInstance is seen fully constructed by other
         * threads.
         */
        @Volatile
        @JvmField
        var instance: MultiTypeHolder? = null

        // JSON escapes for the characters below 0x80 that need one; null for the rest.
        private val REPLACEMENT_CHARS = arrayOfNulls<String>(128).also {
            for (i in 0..31) it[i] = String.format("\\u%04x", i)
            it['"'.code] = "\\\""
            it['\\'.code] = "\\\\"
            it['\t'.code] = "\\t"
            it['\b'.code] = "\\b"
            it['\n'.code] = "\\n"
            it['\r'.code] = "\\r"
            it['\u000c'.code] = "\\f"
        }

        /**
         * Lazily creates one shared kind-0 holder using double-checked locking on the class
         * object; later calls return the same instance.
         */
        @JvmStatic
        fun getInstance(): MultiTypeHolder? {
            if (instance == null) {
                synchronized(MultiTypeHolder::class.java) {
                    if (instance == null) {
                        instance = MultiTypeHolder(0)
                    }
                }
            }
            return instance
        }

        @JvmStatic
        fun acquireLock(context: Context): MultiTypeHolder? {
            var fileChannel: FileChannel? = null
            var fileLock: FileLock? = null
            return try {
                val file = File(context.filesDir, "generatefid.lock")
                val randomAccessFile = RandomAccessFile(file, "rw")
                fileChannel = randomAccessFile.channel
                // FileChannel.lock() blocks until no other process holds the lock on this file.
                fileLock = fileChannel.lock()
                MultiTypeHolder(fileChannel, 10, fileLock)
            } catch (e: Throwable) {
                // Only IOException, Error and OverlappingFileLockException are absorbed; any other
                // exception is rethrown without releasing or closing.
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    throw e
                }
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
                try {
                    fileLock?.release()
                } catch (e2: IOException) {}
                try {
                    fileChannel?.close()
                } catch (e3: IOException) {}
                // Null tells the caller no lock is held; any partly acquired lock and channel have
                // been released and closed above, with their own IOExceptions ignored.
                null
            }
        }

        // Each name is written as a quoted, escaped JSON string.
        @JvmStatic
        fun options(vararg names: String): MultiTypeHolder {
            try {
                val strings = arrayOfNulls<ByteString>(names.size)
                val buffer = ByteStore()
                // Each name is encoded into the same ByteStore, and the bytes read out become the
                // matching entry in strings, so strings[i] lines up with names[i].
                for (i in names.indices) {
                    val name = names[i]
                    val replacements = REPLACEMENT_CHARS
                    // 34 is the double-quote byte, opening the quoted name.
                    buffer.writeByteValue(34)
                    val length = name.length
                    var start = 0
                    // start marks the first character not yet copied; unescaped runs are copied in
                    // one writeRange when an escape or the end is reached.
                    for (j in 0 until length) {
                        val ch = name[j]
                        val replacement: String
                        // ASCII characters with a null table entry are left in the pending run;
                        // U+2028 and U+2029 get escapes, and every other non-ASCII character
                        // passes through unchanged.
                        if (ch < '\u0080') {
                            replacement = replacements[ch.code] ?: continue
                        } else if (ch == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (ch != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        // Flushes the run before the escape; for a"b, the run a is written, then
                        // the escape \", and start moves past the quote.
                        if (start < j) {
                            buffer.writeRange(start, j, name)
                        }
                        buffer.writeString(replacement)
                        start = j + 1
                    }
                    // Writes the tail after the last escape, or the whole name when nothing needed
                    // escaping.
                    if (start < length) {
                        buffer.writeRange(start, length, name)
                    }
                    buffer.writeByteValue(34)
                    // The byte read here is discarded, and readByteString then takes the buffer's
                    // full remaining size as this name's entry.
                    buffer.readByte()
                    strings[i] = buffer.readByteString(buffer.size)
                }
                // The names array is cloned, so later changes to the caller's vararg array do not
                // reach the holder; requireNoNulls holds because the loop fills every slot.
                return MultiTypeHolder(names.clone(), 26, okio.Options.of(*strings.requireNoNulls()))
            } catch (e: IOException) {
                // IOException from the buffer calls is turned into an AssertionError, so callers
                // never handle a checked failure.
                throw AssertionError(e)
            }
        }
    }

    /**
     * Each media and DRM callback below follows one pattern: translate the period with
     * resolveMediaPeriodId, drop the event when that returns null, otherwise post a task to the
     * PlaybackHub's event handler so the hub's listener is called on that handler's thread with
     * the translated index and period.
     */
    override fun onDrmSessionAcquired(windowIndex: Int, periodId: PeriodId?, state: Int) {
        val pair = resolveMediaPeriodId(windowIndex, periodId)
        if (pair != null) {
            val handler = (secondary as PlaybackHub).eventHandler as TaskHandler
            val task = Runnable { (secondary as PlaybackHub).eventListener.onDrmSessionAcquired(pair.first, pair.second, state) }
            (handler as SystemTaskHandler).post(task)
        }
    }

    override fun onDrmKeysRestored(windowIndex: Int, periodId: PeriodId?) {
        val pair = resolveMediaPeriodId(windowIndex, periodId)
        if (pair != null) {
            val handler = (secondary as PlaybackHub).eventHandler as TaskHandler
            val task = Runnable { (secondary as PlaybackHub).eventListener.onDrmKeysRestored(pair.first, pair.second) }
            (handler as SystemTaskHandler).post(task)
        }
    }

    override fun onDrmSessionReleased(windowIndex: Int, periodId: PeriodId?) {
        val pair = resolveMediaPeriodId(windowIndex, periodId)
        if (pair != null) {
            val handler = (secondary as PlaybackHub).eventHandler as TaskHandler
            val task = Runnable { (secondary as PlaybackHub).eventListener.onDrmSessionReleased(pair.first, pair.second) }
            (handler as SystemTaskHandler).post(task)
        }
    }

    override fun onDrmKeysRemoved(windowIndex: Int, periodId: PeriodId?) {
        val pair = resolveMediaPeriodId(windowIndex, periodId)
        if (pair != null) {
            val handler = (secondary as PlaybackHub).eventHandler as TaskHandler
            val task = Runnable { (secondary as PlaybackHub).eventListener.onDrmKeysRemoved(pair.first, pair.second) }
            (handler as SystemTaskHandler).post(task)
        }
    }

    override fun onDrmKeysLoaded(windowIndex: Int, periodId: PeriodId?) {
        val pair = resolveMediaPeriodId(windowIndex, periodId)
        if (pair != null) {
            val handler = (secondary as PlaybackHub).eventHandler as TaskHandler
            val task = Runnable { (secondary as PlaybackHub).eventListener.onDrmKeysLoaded(pair.first, pair.second) }
            (handler as SystemTaskHandler).post(task)
        }
    }

    override fun onDrmSessionManagerError(windowIndex: Int, periodId: PeriodId?, error: Exception) {
        val pair = resolveMediaPeriodId(windowIndex, periodId)
        if (pair != null) {
            val handler = (secondary as PlaybackHub).eventHandler as TaskHandler
            // Unlike the other callbacks, this and onDownstreamFormatChanged post a ForwardingTask
            // carrying this holder, a selector number and the payload instead of a lambda.
            val task = ForwardingTask(this, 7, pair, error)
            (handler as SystemTaskHandler).post(task)
        }
    }

    override fun onDownstreamFormatChanged(windowIndex: Int, periodId: PeriodId?, mediaData: MediaLoadData) {
        val pair = resolveMediaPeriodId(windowIndex, periodId)
        if (pair != null) {
            val handler = (secondary as PlaybackHub).eventHandler as TaskHandler
            val task = ForwardingTask(this, 6, pair, mediaData)
            (handler as SystemTaskHandler).post(task)
        }
    }

    override fun onLoadError(
        windowIndex: Int,
        periodId: PeriodId?,
        loadInfo: LoadInfo,
        mediaData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        val pair = resolveMediaPeriodId(windowIndex, periodId)
        if (pair != null) {
            val handler = (secondary as PlaybackHub).eventHandler as TaskHandler
            val task = Runnable { (secondary as PlaybackHub).eventListener.onLoadError(pair.first, pair.second, loadInfo, mediaData, error, wasCanceled) }
            (handler as SystemTaskHandler).post(task)
        }
    }

    override fun onLoadCompleted(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo, mediaData: MediaLoadData) {
        val pair = resolveMediaPeriodId(windowIndex, periodId)
        if (pair != null) {
            val handler = (secondary as PlaybackHub).eventHandler as TaskHandler
            val task = Runnable { (secondary as PlaybackHub).eventListener.onLoadCompleted(pair.first, pair.second, loadInfo, mediaData) }
            (handler as SystemTaskHandler).post(task)
        }
    }

    override fun onLoadStarted(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo, mediaData: MediaLoadData) {
        val pair = resolveMediaPeriodId(windowIndex, periodId)
        if (pair != null) {
            val handler = (secondary as PlaybackHub).eventHandler as TaskHandler
            val task = Runnable { (secondary as PlaybackHub).eventListener.onLoadStarted(pair.first, pair.second, loadInfo, mediaData) }
            (handler as SystemTaskHandler).post(task)
        }
    }

    override fun onLoadCanceled(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo, mediaData: MediaLoadData) {
        val pair = resolveMediaPeriodId(windowIndex, periodId)
        if (pair != null) {
            val handler = (secondary as PlaybackHub).eventHandler as TaskHandler
            val task = Runnable { (secondary as PlaybackHub).eventListener.onLoadCanceled(pair.first, pair.second, loadInfo, mediaData) }
            (handler as SystemTaskHandler).post(task)
        }
    }

    /**
     * Maps a child window index and period into the coordinates of the timeline-like object in
     * primary, returning null when the period cannot be matched.
     */
    fun resolveMediaPeriodId(index: Int, period: PeriodId?): Pair<Int, PeriodId?>? {
        val timeline = primary as Y
        var mediaPeriodId: PeriodId? = null

        // A null period skips matching and is returned as null in the pair.
        if (period != null) {
            val periods = timeline.c
            for (i in 0 until periods.size) {
                val current = periods[i] as PeriodId
                // Matches on sequenceNumber only; the first entry in c with the same number wins.
                if (current.sequenceNumber == period.sequenceNumber) {
                    val timelineUid = timeline.b
                    val startTimeUs = f0_2.k
                    // The new period keeps everything from the incoming one except its periodUid,
                    // which becomes a Pair of timeline.b and the old periodUid.
                    mediaPeriodId = period.withPeriodUid(Pair.create(timelineUid, period.periodUid))
                    break
                }
            }
            // No matching entry means the event is dropped by every caller.
            if (mediaPeriodId == null) return null
        }

        // The index is shifted by timeline.d; for example index 2 with d of 5 becomes 7.
        return Pair.create(index + timeline.d, mediaPeriodId)
    }

    /**
     * Does nothing when primary holds no Handler; otherwise the EventTask runs on that handler's
     * thread.
     */
    fun postEvent(value: androidx.media3.common.Y?) {
        val handler = primary as Handler?
        handler?.post(EventTask(this, 0, value))
    }

    /**
     * Runs every entry in primary's TreeMap against the event in key order, then every entry in
     * secondary's TreeMap.
     */
    fun evaluateAll(scope: s_2, event: com.google.android.gms.internal.measurement.c_2) {
        val eventWrapper = N2(event)
        val checks = primary as TreeMap<Int, Any?>
        for (key in checks.keys) {
            // Taken before each primary entry runs, so the event's b field can be put back
            // afterwards.
            val snapshot = event.b.clone() as com.google.android.gms.internal.measurement.d_2
            val result = (checks[key] as com.google.android.gms.internal.measurement.p_2)
                .c(scope, Collections.singletonList(eventWrapper))
            val code = if (result is h) {
                I1_2.j(result.a)
            } else {
                -1
            }
            // A result that is not h yields -1, so both -1 and 2 restore the snapshot; any other
            // code keeps what the entry changed.
            if (code != 2 && code != -1) {
                continue
            }
            event.b = snapshot
        }
        // Results from these entries are computed but never restore anything.
        val treeMap = secondary as TreeMap<Int, Any?>
        for (key in treeMap.keys) {
            val result = (treeMap[key] as com.google.android.gms.internal.measurement.p_2)
                .c(scope, Collections.singletonList(eventWrapper))
            if (result is h) {
                I1_2.j(result.a)
            }
        }
    }

    /**
     * Purchase-result callback: primary must be a DIComponent and secondary a
     * StartupPremiumFragment.
     */
    override fun invoke(message: String, success: Boolean) {
        val holder = primary as DIComponent
        val fragment: Fragment = secondary as StartupPremiumFragment
        try {
            Log.d("BillingTAG", "onPurchaseResult: $message")
            // On failure nothing but the debug log happens.
            if (success) {
                holder.getBookmarkRepository().setPremiumBilling(true)
                holder.getBookmarkRepository().setPurchasedProductId("product_app_premium_member_yearly")
                PremiumEvents.notifyChanged()
                val hostActivity = fragment.activity
                val text = fragment.getString(2131886748)
                showToast(hostActivity, text)
                val host = fragment.activity
                // The main activity is opened only when the fragment is hosted by a
                // StartupActivity; otherwise the premium flags and toast still apply.
                val activity = if (host is StartupActivity) host else null
                activity?.openMainActivity()
            }
        } catch (e: Exception) {
            // Any exception from the repository, toast or navigation is printed and swallowed, so
            // a failure midway can leave premium set without the toast or navigation.
            e.printStackTrace()
        }
    }

    /**
     * Each log method builds a fresh E1_2 with v(), sets the client info from primary with h,
     * calls f, attaches its event through a different static setter on E1_2, then passes the
     * result to the EventLogger in secondary.
     */
    fun logQueryEvent(event: q1_2?) {
        if (event == null) return
        try {
            val builder = E1_2.v()
            builder.h(primary as x1_2)
            builder.f()
            E1_2.q(builder.c as E1_2, event)
            val logger = secondary as EventLogger
            logger.log(builder.c() as E1_2)
        } catch (e2: Throwable) {
            // Every Throwable, including a bad cast of either slot, is logged under BillingLogger,
            // so logging never throws to the caller.
            S_2.h("BillingLogger", "Unable to log.", e2)
        }
    }

    /**
     * Takes a non-null event, so unlike the query, init and error variants it has no early return.
     */
    fun logSubscriptionEvent(event: u1_2) {
        try {
            val builder = E1_2.v()
            builder.h(primary as x1_2)
            builder.f()
            E1_2.r(builder.c as E1_2, event)
            val message = builder.c() as E1_2
            val logger = secondary as EventLogger
            logger.log(message)
        } catch (e2: Throwable) {
            S_2.h("BillingLogger", "Unable to log.", e2)
        }
    }

    /**
     * Attaches its event through E1_2.t.
     */
    fun logMetricEvent(event: H1_2) {
        try {
            val logger = secondary as EventLogger
            val builder = E1_2.v()
            builder.h(primary as x1_2)
            builder.f()
            E1_2.t(builder.c as E1_2, event)
            logger.log(builder.c() as E1_2)
        } catch (e2: Throwable) {
            S_2.h("BillingLogger", "Unable to log.", e2)
        }
    }

    /**
     * A null event returns before any builder work.
     */
    fun logInitEvent(event: com.google.android.gms.internal.play_billing.I1_2?) {
        if (event == null) return
        try {
            val builder = E1_2.v()
            builder.h(primary as x1_2)
            builder.f()
            E1_2.u(builder.c as E1_2, event)
            val logger = secondary as EventLogger
            logger.log(builder.c() as E1_2)
        } catch (e2: Throwable) {
            S_2.h("BillingLogger", "Unable to log.", e2)
        }
    }

    /**
     * Attaches its event through E1_2.p; a null event returns early.
     */
    fun logErrorEvent(event: o1_2?) {
        if (event == null) return
        try {
            val builder = E1_2.v()
            builder.h(primary as x1_2)
            builder.f()
            E1_2.p(builder.c as E1_2, event)
            val logger = secondary as EventLogger
            logger.log(builder.c() as E1_2)
        } catch (e2: Throwable) {
            S_2.h("BillingLogger", "Unable to log.", e2)
        }
    }

    /**
     * Creates the delegate helper with the OpenHelperFactory in secondary and wraps it together
     * with the database name from primary and the schema version.
     */
    override fun create(config: HelperConfig): OpenHelper {
        // The config's callback must be a SchemaCallback, otherwise the cast throws before any
        // helper is created.
        val version = (config.callback as SchemaCallback).version
        val delegate = (secondary as OpenHelperFactory).create(config)
        val context = config.context as Context
        val name = primary as String
        return androidx.room.w_2(context, name, version, delegate)
    }

    fun buildProductParams(): BillingFlowParams {
        @Suppress("UNCHECKED_CAST")
        val params = primary as ArrayList<BillingFlowParams.ProductDetailsParams>?
        if (params == null || params.isEmpty()) {
            // A null or empty product list is rejected before the builder is touched.
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        // Secondary must hold a SubscriptionUpdateParams.Builder; it is built fresh on every call.
        return BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(params)
            .setSubscriptionUpdateParams((secondary as BillingFlowParams.SubscriptionUpdateParams.Builder).build())
            .build()
    }

    /**
     * Opens the playlist for the clicked item through the SpiritualAudiosFragment in primary,
     * using the parent item's list from secondary.
     */
    fun onAudioClick(item: SpiritualAudiosItem) {
        val listener = (primary as SpiritualAudiosFragment)
        val darsList = (secondary as SpiritualParentItem).darsList
        // A null list is passed as an empty one, so openPlaylist never receives null.
        listener.openPlaylist(item, darsList ?: emptyList())
    }

    override fun equals(other: Any?): Boolean {
        when (kind) {
            13 -> {
                var result = false
                if (other is ValuePair) {
                    if (primary == null) {
                        if (secondary == null) {
                            result = true
                        }
                    }
                }
                return result
            }
            else -> return super.equals(other)
        }
    }

    /**
     * For kind 13 the hash XORs the two slots' hashes with null counting as 0, so two null slots
     * hash to 0; other kinds use identity hashing.
     */
    override fun hashCode(): Int {
        when (kind) {
            13 -> {
                val first = primary
                val firstHash = first?.hashCode() ?: 0
                val second = secondary
                return firstHash xor (second?.hashCode() ?: 0)
            }
            else -> return super.hashCode()
        }
    }

    /**
     * Kind 13 prints both slots as Pair{primary secondary}; other kinds use the default identity
     * string.
     */
    override fun toString(): String {
        return when (kind) {
            13 -> "Pair{$primary $secondary}"
            else -> super.toString()
        }
    }

    /**
     * Collects the Flow in primary through a wrapper built from the collector and secondary, so
     * values reach the caller's collector only through that wrapper.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val forwarding = com.google.firebase.sessions.v_2(collector, secondary as com.google.firebase.sessions.w_2)
        (primary as Flow<*>).collect(forwarding)
    }

    /**
     * Creates one text track per caption format, in list order, and stores each TrackOutput in the
     * matching slot of secondary.
     */
    fun createCaptionTracks(output: ExtractorOutput, idGenerator: TsPayloadReader.TrackIdGenerator) {
        @Suppress("UNCHECKED_CAST")
        val tracks = secondary as Array<TrackOutput?>
        for (i in tracks.indices) {
            // A new id must be generated before trackId is read, so each caption track gets its
            // own id.
            idGenerator.generateNewId()
            val track = output.track(idGenerator.trackId, 3)
            val format = (primary as List<*>)[i] as Format
            val sampleMimeType = format.sampleMimeType

            val isValidMime = "application/cea-608" == sampleMimeType || "application/cea-708" == sampleMimeType
            // Any format other than CEA-608 or CEA-708 makes checkArgument throw
            // IllegalArgumentException, stopping the loop with earlier slots already filled.
            Assertions.checkArgument(isValidMime, "Invalid closed caption MIME type provided: $sampleMimeType")

            var language = format.id
            // The new format's id is the source format's id, falling back to the generator's
            // formatId when that id is null.
            if (language == null) {
                language = idGenerator.formatId
            }

            val builder = Format.Builder()
                .setId(language)
                .setSampleMimeType(sampleMimeType)
                .setSelectionFlags(format.selectionFlags)
                .setLanguage(format.language)
                .setAccessibilityChannel(format.accessibilityChannel)
                .setInitializationData(format.initializationData)

            // Only id, MIME type, selection flags, language, accessibility channel and
            // initialization data are carried into the declared format.
            track.format(builder.build())
            tracks[i] = track
        }
    }

    /**
     * Calls r() on the scope held in primary, then s with the name from secondary and the given
     * value on what r() returned, and returns that object.
     */
    override fun m(value: o_2): s_2 {
        val scope = (primary as s_2).r()
        scope.s(secondary as String, value)
        return scope
    }

    /**
     * createNewFile returns false without error when the marker already exists; only an
     * IOException is logged.
     */
    fun createMarkerFile() {
        val name = primary as String
        try {
            val store = secondary as FileStore
            store.getCommonFile(name).createNewFile()
        } catch (e2: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: $name", e2)
        }
    }

    /**
     * Logs the URL from primary with the error text, then completes the LoadCallback in secondary
     * with null as the result.
     */
    override fun r(error: Any) {
        val details = error.toString()
        AdLogger.info("Failed to load URL: " + (primary as String) + "\n" + details)
        (secondary as LoadCallback).complete(null)
    }

    /**
     * Releases the lock before closing the channel; an IOException from either step is logged and
     * not rethrown.
     */
    fun releaseLock() {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e2: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e2)
        }
    }

    /**
     * Primary holds a MutableLiveData for holders from the kind-6 constructor, which is what this
     * cast expects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getState(): LiveData<Operation.State> = primary as LiveData<Operation.State>

    /**
     * Completes only when setState receives SUCCESS or FAILURE.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getResult(): ListenableFuture<Operation.State.SUCCESS> =
        secondary as ListenableFuture<Operation.State.SUCCESS>

    /**
     * Every state is posted to the LiveData; the future is only completed for terminal states.
     */
    fun setState(state: Operation.State) {
        @Suppress("UNCHECKED_CAST")
        (primary as MutableLiveData<Operation.State>).postValue(state)
        // With IN_PROGRESS neither branch below runs, so the future stays pending.
        val isSuccess = state is Operation.State.SUCCESS
        @Suppress("UNCHECKED_CAST")
        val future = secondary as SettableFuture<Operation.State.SUCCESS>
        if (isSuccess) {
            future.set(state as Operation.State.SUCCESS)
        } else if (state is Operation.State.FAILURE) {
            // FAILURE completes the future exceptionally with the state's throwable, so getResult
            // listeners see the error.
            future.setException(state.throwable)
        }
    }
}
