/*
 * Gathers many unrelated callbacks into one class: each constructor fixes an integer type and one
 * target object, and each method casts target to the kind it works on, such as a startup fragment,
 * a RecyclerView or its layout manager, a menu presenter, a settings file or a scratch buffer. A
 * method that reads target needs an instance built with the matching object, otherwise its cast
 * throws. Input arrives through interface calls such as web messages, accessibility commands, item
 * animations, ad signals, crash reports and media reads, is handled against target, and results go
 * back as return values or callbacks. getSupportedFeatures, o() and the companion's
 * generateQueryInfo do not touch target.
 */
package app.data.dao

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.media3.common.Metadata
import androidx.media3.common.m_2
import androidx.media3.datasource.AssetDataSource.AssetDataSourceException
import androidx.media3.datasource.ContentDataSource.ContentDataSourceException
import androidx.media3.datasource.FileDataSource.FileDataSourceException
import androidx.media3.datasource.HttpDataSource.HttpDataSourceException
import androidx.media3.datasource.RawResourceDataSource.RawResourceDataSourceException
import androidx.media3.datasource.UdpDataSource.UdpDataSourceException
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.r0_2
import androidx.viewpager2.widget.ViewPager2
import B7.E_2
import J5.q_2
import com.easy.quranapp.onetooneclass.data.offline.hadith.viewmodel.HadithViewModel
import com.easy.quranapp.onetooneclass.presentation.MainActivity
import com.easy.quranapp.onetooneclass.presentation.features.hadith.ui.HadithFragment
import com.easy.quranapp.onetooneclass.presentation.features.hajumra.enums.SyvoRixType
import com.easy.quranapp.onetooneclass.presentation.features.hajumra.models.SyvoRixItem
import com.easy.quranapp.onetooneclass.presentation.startup.StartupFragment
import com.easy.quranapp.onetooneclass.presentation.startup.StartupStartFragment
import com.google.android.gms.ads.AdFormat
import com.google.android.gms.internal.ads.Dw
import com.google.android.gms.internal.ads.F6
import com.google.android.gms.internal.ads.Qa
import com.google.android.gms.internal.ads.bt
import com.google.android.gms.internal.ads.e7_2
import com.google.android.gms.internal.ads.io_2
import com.google.android.gms.internal.ads.iu
import com.google.android.gms.internal.ads.li
import com.google.android.gms.internal.ads.mt
import com.google.android.gms.internal.ads.ru
import com.google.android.gms.internal.ads.tC
import com.google.android.gms.internal.ads.vx
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InterruptedIOException
import java.lang.reflect.InvocationHandler
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import k.A_2
import k.t_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import org.json.JSONObject
import app.data.dao.l_2
import androidx.core.util.Preconditions
import androidx.lifecycle.ViewModelProvider
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.emoji2.viewsintegration.EmojiTextViewHelper
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.metadata.id3.Id3Decoder
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.internal.WebMessageListenerAdapter
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.google.firebase.crashlytics.internal.persistence.FileStore
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.concurrent.ThreadFactory
import language.LanguageListener

class TypedDelegate : C2.n, WebMessageListenerBoundaryInterface, W6.c_2, t_2, AccessibilityViewCommand, Flow<Any?>, r0_2,
    Q.t_2, a3.b_2, a4.a_2, X2.a_2, b3.a_2, Dw, LanguageListener {

    /**
     * Chooses what the single-argument constructor puts in target; toString also checks it and
     * appends the fragment only for 3.
     */
    val type: Int

    /**
     * The one object every target-reading method casts to its expected type; it stays null when
     * the (type, flag) constructor is used.
     */
    var target: Any? = null

    /**
     * Picks target from type: 4 gives the 10-byte scratch buffer readId3Metadata peeks headers
     * into, 6 a lazily created Gson used by loadSyvoRixList, 9 a concurrent map, 18 the m_2 object
     * updateSelection writes to, and any other value an empty copy-on-write list.
     */
    constructor(type: Int) {
        this.type = type
        target = when (type) {
            4 -> ParsableByteArray(10)
            6 -> lazy { Gson() }
            9 -> ConcurrentHashMap<Any, Any>().also { AtomicInteger(0) }
            18 -> m_2(0)
            else -> CopyOnWriteArrayList<Any>()
        }
    }

    /**
     * Leaves target null, so postToFocusedView returns at once and toString for type 3 prints
     * "{fragment=null}".
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * target becomes the settings cache file that readCachedSettings reads; the file does not have
     * to exist yet.
     */
    constructor(crashFileDirs: FileStore) {
        type = 7
        target = crashFileDirs.getCommonFile("com.crashlytics.settings.json")
    }

    /**
     * No core threads, no practical thread limit and a SynchronousQueue mean each task is handed
     * straight to an idle thread or a new one; idle threads end after 60 seconds.
     */
    constructor(threadFactory: ThreadFactory) {
        type = 23
        target = ThreadPoolExecutor(
            0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(),
            threadFactory
        )
    }

    /**
     * The context-based factory and the two providers are combined first, and that combination is
     * wrapped again, so target holds only the outermost object.
     */
    constructor(context: Context) {
        type = 14
        val contextFactory = a7.f_2(context)
        val sharedProvider = a7.e.a(Y6.i.b)
        val providerFactory = Y6.h()
        val combinedProvider = a7.e.a(A3.e(contextFactory, 11, sharedProvider, providerFactory))
        target = a7.e.a(e2.b_2(combinedProvider, 15))
    }

    /**
     * checkNotNull throws with the given message for a null view, so the later !! cannot fail.
     */
    constructor(view: TextView?) {
        type = 22
        Preconditions.checkNotNull(view, "textView cannot be null")
        target = EmojiTextViewHelper(view!!)
    }

    /**
     * General form used for every other kind of target, with the caller choosing the matching type
     * number.
     */
    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * The error text is not read; like b(), any call marks the startup fragment's interstitial as
     * shown.
     */
    override fun a(error: String) {

        (target as StartupFragment).isInterShown = true
    }

    /**
     * Holds the holder out of recycling while it animates and lets the existing SimpleItemAnimator
     * queue the move or the add; for example, pre (0,0) and post (0,120) queue a move. postInfo is
     * dereferenced only when preInfo is non-null.
     */
    fun animateChange(
        holder: RecyclerView.ViewHolder,
        preInfo: RecyclerView.ItemAnimator.ItemHolderInfo?,
        postInfo: RecyclerView.ItemAnimator.ItemHolderInfo?
    ) {
        val recyclerView = target as RecyclerView
        holder.setIsRecyclable(false)
        val itemAnimator = recyclerView.itemAnimator as SimpleItemAnimator

        // Animate a move when the holder's position changed, otherwise fade it in as an addition
        val resultTrue = if (preInfo != null && (preInfo.left != postInfo!!.left || preInfo.top != postInfo.top)) {
            itemAnimator.animateMove(holder, preInfo.left, preInfo.top, postInfo.left, postInfo.top)
        } else {
            itemAnimator.animateAdd(holder)
        }
        // A true result means the animator queued work that runPendingAnimations must start;
        // posting it on the next animation frame lets changes made in the same frame run together.
        if (resultTrue) {
            recyclerView.postOnAnimation { recyclerView.itemAnimator?.runPendingAnimations() }
        }
    }

    /**
     * Works like animateChange, but preInfo is required and the disappearance path decides between
     * fading out and moving.
     */
    fun animatePersistence(
        holder: RecyclerView.ViewHolder,
        preInfo: RecyclerView.ItemAnimator.ItemHolderInfo,
        postInfo: RecyclerView.ItemAnimator.ItemHolderInfo?
    ) {
        val recyclerView = target as RecyclerView
        holder.setIsRecyclable(false)
        val itemAnimator = recyclerView.itemAnimator as SimpleItemAnimator
        // A removed holder, or one that stays in place, fades out; otherwise its view is laid out
        // at the end position and the move is animated from the old one.
        val resultTrue = itemAnimator.animateDisappearance(holder, preInfo, postInfo)
        if (resultTrue) {
            recyclerView.postOnAnimation { recyclerView.itemAnimator?.runPendingAnimations() }
        }
    }

    /**
     * Sets the same shown flag as a() and u(), but posts no task and keeps the retry count.
     */
    override fun b() {

        (target as StartupFragment).isInterShown = true
    }

    /**
     * For an A_2 menu, f0.k().c(false) is called first; the presenter's K callback then gets the
     * original menu and flag, and nothing happens when K is null.
     */
    override fun c(menu: k.j_2, z: Boolean) {
        if (menu is A_2) {
            menu.f0.k().c(false)
        }
        val callback = (target as androidx.appcompat.widget.l_2).K
        callback?.c(menu, z)
    }

    /**
     * Cancels a pending delayedTask on the fragment's handler; when the handler is null, nothing
     * is cancelled.
     */
    override fun d() {

        (target as StartupFragment).let {
            it.handler?.removeCallbacks(it.delayedTask)
        }
    }

    /**
     * The next index comes from the view passed in, while the page change goes to target; for
     * example, current item 2 asks for item 3, and ViewPager2 clamps an index past the last page
     * to the last page.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val nextItem = (view as ViewPager2).currentItem + 1
        val viewPager2 = target as ViewPager2

        // Moves one page forward only when user input is enabled, but always reports the event as
        // handled.
        if (viewPager2.isUserInputEnabled) {
            viewPager2.setCurrentItem(nextItem, true)
        }
        return true
    }

    /**
     * Wraps the signals in iu with 15 and hands them to li while holding its lock, the same lock
     * p() takes, so a success and a failure cannot be delivered at the same time.
     */
    override fun f(obj: Any?) {
        val listener: tC = target as li
        val signals = obj as com.google.android.gms.ads.nonagon.signalgeneration.s_2
        synchronized(listener) {
            listener.r1(iu(signals, 15))
        }
    }

    /**
     * Posts delayedTask to run soon, unlike d(), which cancels it; a null handler means nothing is
     * posted.
     */
    override fun g() {
        (target as StartupFragment).let {
            it.handler?.post(it.delayedTask)
        }
    }

    /**
     * Lists the boundary features this listener reports to the WebView message bridge: message
     * listening and array-buffer payloads.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf<String>(
            "WEB_MESSAGE_LISTENER",
            "WEB_MESSAGE_ARRAY_BUFFER"
        )
    }

    /**
     * The chosen code is written to the data store before the refresh is asked for. The view model
     * comes from the activity's provider, so it is the same instance that other fragments of that
     * activity get.
     */
    override fun onLanguageSelected(langCode: String) {

        (target as HadithFragment).let {
            DIComponent().getDataStore().contentLanguageCode = langCode
            ViewModelProvider(it.requireActivity())[HadithViewModel::class.java].refreshHadithList(it.requireContext())
        }
    }

    /**
     * Every value from the wrapped flow passes through a j_2 wrapper around the caller's
     * collector, not straight to it.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        (target as Flow<Any?>).collect(androidx.datastore.core.j_2(collector))
    }

    /**
     * Gives the right limit of the usable area; for example, width 400 and right padding 16 give
     * 384.
     */
    override fun j(): Int {
        val layoutManager = target as RecyclerView.LayoutManager
        return layoutManager.width - layoutManager.paddingRight
    }

    override fun k(view: View?): Int {
        val layoutParams = view!!.layoutParams as RecyclerView.LayoutParams
        // The left edge extends outward past the left decoration and the left margin; e.g. left
        // 100, decoration 8, margin 16 gives 76.
        return view.left - (target as RecyclerView.LayoutManager).getLeftDecorationWidth(view) - layoutParams.leftMargin
    }

    /**
     * Only a true z reaches m_2.a(index); false leaves the flags unchanged rather than clearing
     * the index.
     */
    fun updateSelection(index: Int, z: Boolean) {
        val flags = target as m_2
        if (z) {
            flags.a(index)
        }
    }

    /**
     * Reads the stored content language, defaulting to "en", then loads the whole asset and splits
     * the entries under that language into umra and hajj lists. A missing asset reports two empty
     * lists.
     */
    fun loadSyvoRixList(context: Context, callback: (List<SyvoRixItem>, List<SyvoRixItem>) -> Unit) {
        val langCode = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
            ?.getString("content_language_code", "en") ?: "en"

        val json = try {
            context.assets.open("syvorix/syvorix.json").use {
                val buffer = ByteArray(it.available())
                it.read(buffer)
                String(buffer, Charsets.UTF_8)
            }
        } catch (e: IOException) {
            Log.e("SyvoRixRepository", "Failed to load asset: syvorix/syvorix.json", e)
            null
        }

        if (json == null) {
            callback(emptyList(), emptyList())
            return
        }

        try {
            // Needs an instance built with type 6; the Gson is created on the first call and
            // reused afterwards.
            val gson = (target as Lazy<*>).value as Gson
            val root = gson.fromJson(json, JsonObject::class.java)
            // If the JSON has no block for the language, for example "fr", this is null, the array
            // lookups throw, and the catch below reports two empty lists.
            val localeBlock = root.getAsJsonObject("syvorix").getAsJsonObject(langCode)

            val umraArr = localeBlock.getAsJsonArray("umra")
            val hajjArr = localeBlock.getAsJsonArray("hajj")

            val umraItems = mutableListOf<SyvoRixItem>()
            val hajjItems = mutableListOf<SyvoRixItem>()

            for (el in umraArr!!) {
                val m = el.asJsonObject
                // valueOf throws for a type name that SyvoRixType does not define; the catch then
                // reports empty lists for both sections, not only the bad one.
                val type = SyvoRixType.valueOf(m.get("type").asString)
                val title = m.get("title").asString!!
                umraItems.add(SyvoRixItem(type, title))
            }

            for (el in hajjArr!!) {
                val m = el.asJsonObject
                val type = SyvoRixType.valueOf(m.get("type").asString)
                val title = m.get("title").asString!!
                hajjItems.add(SyvoRixItem(type, title))
            }

            // The umra list is always the first argument and the hajj list the second.
            callback(umraItems, hajjItems)
        } catch (e: Exception) {
            Log.e("SyvoRixRepository", "fetchSyvoRixList parse error: $e")
            callback(emptyList(), emptyList())
        }
    }

    /**
     * The child index counts only views currently attached to the layout manager, not adapter
     * positions.
     */
    override fun n(index: Int): View? {
        return (target as RecyclerView.LayoutManager).getChildAt(index)
    }

    /**
     * Left empty, so this callback has no effect.
     */
    override fun o() {
    }

    /**
     * A new adapter is created for each message; the sending frame's origin and the reply proxy
     * are not passed on to onSessionMessage.
     */
    override fun onPostMessage(
        webView: WebView,
        invocationHandler: InvocationHandler,
        uri: Uri,
        z: Boolean,
        invocationHandler2: InvocationHandler
    ) {
        // The adapter turns the boundary objects into a WebMessageCompat; a message of another
        // payload type is dropped without a reply.
        WebMessageListenerAdapter { _, message, _, _, _ -> onSessionMessage(message) }
            .onPostMessage(webView, invocationHandler, uri, z, invocationHandler2)
    }

    /**
     * Expects JSON such as {"method":"finishSession","data":{"adSessionId":"s1"}}. startSession
     * passes the id to l_2.m, finishSession closes and forgets the stored session, other methods
     * are ignored, and unparsable text is logged, not thrown.
     */
    private fun onSessionMessage(message: WebMessageCompat) {
        run {
            val sessionService = target as io_2

            // Only string payloads are accepted here
            val accessorType = message.type
            // Anything but a string payload throws IllegalStateException, which leaves through
            // onPostMessage instead of being logged.
            if (accessorType != 0) {
                throw IllegalStateException(
                    "Wrong data accessor type detected. " +
                        (if (accessorType != 0) (if (accessorType != 1) "Unknown" else "ArrayBuffer") else "String") +
                        " expected, but got " + "String"
                )
            }
            val data = message.data
            try {
                val jsonObject = JSONObject(data)
                val method = jsonObject.getString("method")
                val sessionId = jsonObject.getJSONObject("data").getString("adSessionId")
                val isStart = method == "startSession"
                val sessions = sessionService.c as l_2
                if (!isStart) {
                    if (method != "finishSession") {
                        return
                    }
                    @Suppress("UNCHECKED_CAST")
                    val sessionMap = sessions.K_3 as HashMap<String, bt>
                    val session = sessionMap[sessionId]
                    if (session != null) {
                        // The session's a() is called before its entry is removed; an unknown id
                        // changes nothing.
                        session.a()
                        sessionMap.remove(sessionId)
                    }
                    return
                }
                l_2.m(sessions, sessionId)
            } catch (e: JSONException) {
                mt.n("Error parsing JS message in JavaScriptSessionService.", e)
            }
        }
    }

    /**
     * th must be non-null, but its message may be null and is passed on as it is; the failure goes
     * to the same li listener as f(), under the same lock.
     */
    override fun p(th: Throwable?) {
        val listener: tC = target as li
        val str: String? = th!!.message
        synchronized(listener) {
            listener.r1(vx(str, 6))
        }
    }

    /**
     * Gives the left limit of the usable area, which together with j(), k(), s() and n() answers
     * layout questions in horizontal terms.
     */
    override fun q(): Int {
        return (target as RecyclerView.LayoutManager).paddingLeft
    }

    override fun r(menu: k.j_2): Boolean {
        val menuPresenter = target as androidx.appcompat.widget.l_2
        if (menu === menuPresenter.I) {
            return false
        }
        val callback = menuPresenter.K
        return callback?.r(menu) ?: false
    }

    override fun s(view: View?): Int {
        val layoutParams = view!!.layoutParams as RecyclerView.LayoutParams
        // The right edge extends outward by the right decoration and the right margin; e.g. right
        // 300, decoration 8, margin 16 gives 324.
        return (target as RecyclerView.LayoutManager).getRightDecorationWidth(view) + view.right + layoutParams.rightMargin
    }

    /**
     * Steps back one destination; with no nav controller, nothing happens. w() does the same.
     */
    override fun t() {
        (target as MainActivity).navController?.navigateUp()
    }


    /**
     * Type 3 adds the target fragment to the default text, for example "...{fragment=null}" when
     * target is null.
     */
    override fun toString(): String {
        return if (type != 3) {
            super.toString()
        } else {
            super.toString() + "{fragment=" + (target as androidx.fragment.app.Fragment?) + "}"
        }
    }

    /**
     * Differs from g() by also resetting the retry count and marking the interstitial shown before
     * the task is posted.
     */
    override fun u() {
        val fragment = target as StartupFragment
        fragment.isInterShown = true
        fragment.adRetryCount = 0
        // The startup check opens the next screen once everything else is ready.
        fragment.handler?.post(fragment.delayedTask)
    }

    override fun w() {
        (target as MainActivity).navController?.navigateUp()
    }

    /**
     * Forwards to the wrapped provider and turns a null result into a NullPointerException with
     * the given message instead of returning null.
     */
    override fun zza_3(): Any {
        return (target as W6.c_2).zza_3() as V6.e?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    /**
     * Takes the controller's lock, so crashes reported at the same time are handled one after
     * another. The time is taken before the k_2 work is handed to controller.e_2, and E_2.a(task)
     * is called while the lock is still held. A timeout and any other exception from it are both
     * logged, and neither leaves this method.
     */
    fun handleUncaughtException(
        appSettingsData: com.google.firebase.crashlytics.internal.settings.a_2,
        thread: Thread,
        th: Throwable
    ) {
        val controller = target as com.google.firebase.crashlytics.internal.common.a_2
        synchronized(controller) {
            val message = "Handling uncaught exception \"" + th + "\" from thread " + thread.name
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            val currentTimeMillis = System.currentTimeMillis()
            val task = controller.e_2.h(
                B7.k_2(controller, currentTimeMillis, th, thread, appSettingsData)
            )
            try {
                E_2.a(task)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    /**
     * Read and parse the app-specific settings JSON file.
     *
     * @return a JSON object from the settings file contents
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var fileInputStream: FileInputStream? = null
        try {
            val settingsFile = target as File
            if (!settingsFile.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            // A missing file returns null early, and a read failure or text that is not JSON is
            // caught below and also gives null.
            fileInputStream = FileInputStream(settingsFile)
            val str = CommonUtils.streamToString(fileInputStream)
            return JSONObject(str)
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            return null
        } finally {
            // The finally block runs on every path, including the early return before the stream
            // is opened, when fileInputStream is still null.
            CommonUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.")
        }
    }

    @Throws(
        AssetDataSourceException::class,
        ContentDataSourceException::class,
        FileDataSourceException::class,
        HttpDataSourceException::class,
        RawResourceDataSourceException::class,
        UdpDataSourceException::class,
        EOFException::class,
        InterruptedIOException::class
    )
    /**
     * Reads the ID3 tags that follow one another at the current position: only the first is
     * decoded, later ones are skipped, and the peek position ends up just past all of them. For
     * example, two tags with 1000-byte bodies give peekedBytes 2020. A short read of a 10-byte
     * header ends the loop.
     */
    fun readId3Metadata(
        extractorInput: ExtractorInput,
        outputConsumingLengthTrackingOutput: Id3Decoder.FramePredicate?
    ): Metadata? {
        val scratch = target as ParsableByteArray
        var metadata: Metadata? = null
        var peekedBytes = 0
        while (true) {
            try {
                extractorInput.peekFully(scratch.data, 0, 10, false)
            } catch (unused: EOFException) {
                break
            }
            scratch.setPosition(0)
            // 4801587 is the "ID3" tag identifier
            if (scratch.readUnsignedInt24() != 4801587) {
                break
            }
            // Skips the two version bytes and the flags byte that follow the three identifier
            // bytes in a 10-byte ID3v2 header.
            scratch.skipBytes(3)
            // The size uses 7 bits per byte; for example, bytes 00 00 07 68 give 7*128+104 = 1000,
            // so dataSize is 1010.
            val t2 = scratch.readSynchSafeInt()
            val dataSize = 10 + t2
            if (metadata == null) {
                val bArr = ByteArray(dataSize)
                // The decoder is given the whole tag, so the 10 header bytes already peeked are
                // copied in front of the body peeked next.
                System.arraycopy(scratch.data, 0, bArr, 0, 10)
                extractorInput.peekFully(bArr, 10, t2, false)
                metadata = Id3Decoder(outputConsumingLengthTrackingOutput).decode(bArr, dataSize)
            } else {
                // Later tags are only stepped over with the peek position and are never read into
                // memory.
                extractorInput.advancePeekPosition(t2, false)
            }
            peekedBytes += dataSize
        }
        // Resetting and then advancing by the total keeps the read position where it was while
        // leaving the peek position after the last tag.
        extractorInput.resetPeekPosition()
        extractorInput.advancePeekPosition(peekedBytes, false)

        return metadata
    }

    companion object {

        @JvmStatic
        fun generateQueryInfo(context: Context, format: AdFormat, adRequest: D5.e, callback: U5.a_2) {
            F6.a(context)
            if (e7_2.h.m() as Boolean) {
                val backgroundFlag = F6.La
                if (q_2.d.c.a(backgroundFlag) as Boolean) {
                    N5.a_2.a.execute(F5.b_2(context, format, adRequest, callback, 3))
                    return
                }
            }
            Qa(context, format, adRequest.a).j(callback)
        }
    }

    /**
     * Picks a view to post to: the currently focused view, or the host itself after it requests
     * focus when it is in edit mode or is a text editor, or else the window's content view. The
     * post happens only if that view has window focus.
     */
    fun postToFocusedView() {
        val hostView = target as View? ?: return
        var view: View? = if (!hostView.isInEditMode && !hostView.onCheckIsTextEditor()) {
            hostView.rootView.findFocus()
        } else {
            hostView.requestFocus()
            hostView
        }
        if (view == null) {
            view = hostView.rootView.findViewById(android.R.id.content)
        }
        if (view != null && view.hasWindowFocus()) {
            view.post(C.a_2(view, 3))
        }
    }

    /**
     * A non-empty session id is stored unless the bb flag is on, before the code is checked. Codes
     * 8152, 8153 and 8155 send their named event with an empty map, and 8157 clears the stored
     * state without sending anything. 8160 to 8162 send the failure event with the code as text,
     * for example {"error":"8161"}, and any other code is ignored.
     */
    fun handleOverlayEvent(event: ru) {
        val overlayManager = target as B7.t_2
        val sessionId = event.b
        if (!TextUtils.isEmpty(sessionId)) {
            val overlayFlag = F6.bb
            if (!(q_2.d.c.a(overlayFlag) as Boolean)) {
                overlayManager.c = sessionId
            }
        }
        val code = event.a
        val map: HashMap<String, String>
        val eventName: String
        when (code) {
            8152 -> {
                map = HashMap()
                eventName = "onLMDOverlayOpened"
            }
            8153 -> {
                map = HashMap()
                eventName = "onLMDOverlayClicked"
            }
            8155 -> {
                map = HashMap()
                eventName = "onLMDOverlayClose"
            }
            8157 -> {
                overlayManager.c = null
                overlayManager.I = null
                overlayManager.a = false
                return
            }
            8160, 8161, 8162 -> {
                val errorMap = HashMap<String, String>()
                errorMap["error"] = code.toString()
                overlayManager.m("onLMDOverlayFailedToOpen", errorMap)
                return
            }
            else -> return
        }
        overlayManager.m(eventName, map)
    }
}
