/*
 * Adapts many unrelated callback interfaces through one class. The single target field holds
 * whatever object the active role works on, and the integer kind picks behaviour only where one
 * method serves more than one role. Each method casts target to the type it needs, so an instance
 * works only through the methods that match the object it was built with. Any other call fails
 * with a cast error, or with an uninitialized-property error if target was never assigned. The
 * init block runs before a secondary constructor's body, so a value it sets is replaced there.
 */
package app.dispatch2

import android.content.ContentResolver
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.os.BadParcelableException
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.extras.settings.SettingsFragment
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.StreamAssetPathFetcher
import com.bumptech.glide.load.data.StreamLocalUriFetcher
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ResourceLoader
import com.bumptech.glide.load.model.UriLoader
import com.bumptech.glide.util.pool.FactoryPools
import com.google.android.gms.internal.ads.S9
import com.google.android.gms.internal.measurement.c0_2
import com.google.android.gms.internal.measurement.e0_2
import com.google.android.gms.internal.measurement.f0_2
import com.google.android.gms.internal.measurement.zzs
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import analytics.MeasurementEventListener
import app.imaging.AnalyticsService
import app.imaging.EventForwarder
import app.imaging.Logger2
import app.imaging.MeasurementApp
import app.quran.tasks.JobFactory
import appset.AppSetIdClient
import base.ServiceBase
import events.LogEventTask
import language.LanguageListener
import menu.CompatDelegate
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.concurrent.CompletableFuture
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class TaggedHandler(val kind: Int) : MenuPresenter.Callback, LanguageListener, Continuation<Any?, Any?>,
    FactoryPools.Factory<Any>, Callback<Any?>, ModelLoaderFactory<Any, Any>, AssetUriLoader.AssetFetcherFactory<Any>,
    UriLoader.LocalUriFetcherFactory<Any>, EventForwarder {

    /**
     * Assigned by the init block only for kind 5, and by either secondary constructor otherwise;
     * reading it before any assignment throws UninitializedPropertyAccessException.
     */
    lateinit var target: Any

    init {
        when (kind) {
            // Kind 5 starts with an empty deque, which then() can copy into its list result; both
            // secondary constructors run after this and overwrite it.
            5 -> target = ArrayDeque<Any?>()
        }
    }

    /** Wraps an already-created object under the given kind. */
    constructor(outer: Any, kind: Int) : this(kind) {
        target = (outer)
    }

    /** kind == 14: wrap [bytes] in a limited big-endian [ByteBuffer]. */
    constructor(bytes: ByteArray, limit: Int) : this(14) {
        // Position starts at 0, so remaining() equals the limit and readShort can count offsets
        // from the start. A negative limit, or one larger than bytes.size, makes limit() throw
        // IllegalArgumentException. The cast to Buffer binds the call to Buffer.limit, which every
        // Java runtime has, rather than a ByteBuffer override that older runtimes lack.
        target = (ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN) as Buffer).limit(limit) as ByteBuffer
    }

    @Suppress("UNCHECKED_CAST")
    override fun buildFetcher(assetManager: AssetManager, assetPath: String): DataFetcher<Any> {
        // Reached through the AssetUriLoader built for kind 8, which passes this instance as its
        // fetcher factory.
        return StreamAssetPathFetcher(assetManager, assetPath) as DataFetcher<Any>
    }

    /** Reads a short at [i], or -1 when fewer than two bytes remain there. */
    fun readShort(i: Int): Short {
        val buffer = target as ByteBuffer
        // Position stays 0, so remaining() is the limit. With limit 10, i = 8 leaves 2 bytes and
        // reads bytes 8 and 9 as one big-endian short. i = 9 leaves 1 byte and returns -1. A
        // negative i passes this check, and getShort then throws IndexOutOfBoundsException.
        return if (buffer.remaining() - i >= Short.SIZE_BYTES) {
            buffer.getShort(i)
        } else {
            -1
        }
    }

    /**
     * closeAll is not consulted; the menu is always handed to the delegate.
     */
    override fun onCloseMenu(menu: MenuBuilder, closeAll: Boolean) {
        (target as CompatDelegate).closeActionMenu(menu)
    }

    /**
     * Each listener gets one stored pair with its own new wrapper, and that same wrapper is used
     * for both the direct attempt and the final call.
     */
    fun registerEventListener(listener: MeasurementEventListener) {
        val eventInterceptor = target as e0_2
        val listenerWrapper: c0_2
        // The duplicate check and the add happen under one lock, so two threads registering the
        // same listener cannot both add a pair. Listeners are compared with equals against the
        // first element of each stored pair.
        synchronized(eventInterceptor.e) {
            for (pair in eventInterceptor.e) {
                if (listener == (pair as Pair<*, *>).first) {
                    Log.w(eventInterceptor.a, "OnEventListener already registered.")
                    // A duplicate returns here before any wrapper is created, so nothing reaches
                    // the later registration steps.
                    return
                }
            }
            listenerWrapper = c0_2(listener)
            eventInterceptor.e.add(Pair(listener, listenerWrapper))
        }
        // When this is null, control goes straight to the final call at the end.
        if (eventInterceptor.i != null) {
            try {
                eventInterceptor.i.registerOnMeasurementEventListener(listenerWrapper)
                // Only a successful direct registration returns here. Each exception caught below
                // is only logged, and control then falls through to the final call with the same
                // wrapper, so the stored pair is reused rather than created again.
                return
            } catch (e: RemoteException) {
                Log.w(eventInterceptor.a,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: BadParcelableException) {
                Log.w(eventInterceptor.a,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: IllegalArgumentException) {
                Log.w(eventInterceptor.a,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: IllegalStateException) {
                Log.w(eventInterceptor.a,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: NetworkOnMainThreadException) {
                Log.w(eventInterceptor.a,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: NullPointerException) {
                Log.w(eventInterceptor.a,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: SecurityException) {
                Log.w(eventInterceptor.a,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: UnsupportedOperationException) {
                Log.w(eventInterceptor.a,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            }
        }
        eventInterceptor.f(f0_2(eventInterceptor, listenerWrapper, 2))
    }

    override fun forwardEvent(packageName: String?, eventId: String?, bundle: Bundle?) {
        val appMeasurement = target as com.google.android.gms.measurement.internal.b_2
        // TextUtils.isEmpty treats null and "" alike. In that case the event is dropped: it is
        // logged as an error with its id when the app object exists, and dropped silently
        // otherwise.
        if (TextUtils.isEmpty(packageName)) {
            val app: MeasurementApp? = appMeasurement.R
            if (app != null) {
                val logger: Logger2 = app.logger
                // The logger is checked as initialized before its error channel is used.
                MeasurementApp.checkInitialized(logger)
                logger.error.g("AppId not known when logging event", eventId)
                return
            }
        } else {
            // A non-empty package enqueues a task carrying this forwarder and the raw arguments,
            // so logging happens when the queue runs that task.
            appMeasurement.i().enqueue(LogEventTask(this, packageName, eventId, bundle))
        }
    }

    /** Picks the log channel for [level] and writes [message] with up to three arguments. */
    fun logEvent(level: zzs, message: String, args: List<Any?>, monitor: Boolean, isLocal: Boolean) {
        val analytics: ServiceBase = target as AnalyticsService
        // Ordinal 0 is debug and 3 is verbose, and every unlisted ordinal, 2 included, falls to
        // info. For 1 and 4, monitor wins over isLocal. Monitor true picks the monitor channel
        // whatever isLocal is; otherwise isLocal false picks the remote channel and true the plain
        // one.
        val logTarget: S9 = when (level.ordinal) {
            0 -> analytics.logger().debug
            1 -> {
                if (monitor) {
                    analytics.logger().errorMonitor
                } else if (!isLocal) {
                    analytics.logger().errorRemote
                } else {
                    analytics.logger().error
                }
            }
            4 -> {
                if (monitor) {
                    analytics.logger().warnMonitor
                } else if (!isLocal) {
                    analytics.logger().warnRemote
                } else {
                    analytics.logger().warn
                }
            }
            3 -> analytics.logger().verbose
            else -> analytics.logger().info
        }
        // Only one to three arguments are forwarded. An empty list, or one with four or more
        // items, logs the message alone, so with four arguments all of them are dropped.
        when (args.size) {
            1 -> logTarget.g(message, args[0])
            2 -> logTarget.h(message, args[0], args[1])
            3 -> logTarget.i(message, args[0], args[1], args[2])
            else -> logTarget.f(message)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun build(uri: Uri): DataFetcher<Any> {
        return StreamLocalUriFetcher(target as ContentResolver, uri) as DataFetcher<Any>
    }

    /**
     * The component is resolved through the fragment's lazy holder, so the first selection may
     * build it before the language is saved.
     */
    override fun onLanguageSelected(langCode: String) {
        ((target as SettingsFragment).componentLazy.value as DIComponent).getDataStore().saveLanguage(langCode)
    }

    override fun then(request: Task<Any?>): Any {
        // Kind 2 maps a finished app set ID task to its replacement. Every other kind ignores
        // request and returns a completed task holding a new list copied from target, so later
        // changes to the target collection do not alter the result.
        when (kind) {
            2 -> {
                val appSetId = target as AppSetIdClient
                var t = request
                // Success or cancellation passes the task through unchanged; only a failed task is
                // inspected further.
                if (request.isSuccessful || request.isCanceled) {
                    return t
                }
                val failure = request.exception
                if (failure is ApiException) {
                    when (failure.statusCode) {
                        // These codes are retried through the fallback client.
                        43001, 43002, 43003, 17 -> {
                            // The caller now waits on this fresh task from the fallback client
                            // instead of the failed request.
                            t = (appSetId.fallbackClient as com.google.android.gms.internal.appset.b_2).a()
                        }

                        // This branch and the timeout branch replace the ApiException with a plain
                        // Exception carrying a user-facing message, so callers no longer see the
                        // status code.
                        43000 -> {
                            t = Tasks.forException(
                                Exception("Failed to get app set ID due to an internal error. Please try again later."))
                        }

                        CommonStatusCodes.TIMEOUT -> {
                            t = Tasks.forException(
                                Exception("The operation to get app set ID timed out. Please try again later."))
                        }

                        else -> return t
                    }
                    return t
                }
                // A failure that is not an ApiException is returned as the original failed task.
                return t
            }
            else ->
                return Tasks.forResult(ArrayList<Any?>(target as Collection<*>))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun build(factories: MultiModelLoaderFactory): ModelLoader<Any, Any> {
        // Kind 8 serves asset URIs and passes this instance as the fetcher factory, which lands in
        // buildFetcher. Kind 9 turns resource ids into URIs and delegates to whatever loader the
        // factories provide for Uri to AssetFileDescriptor. Any other kind builds a UriLoader
        // whose fetchers come from build(uri), which needs target to be a ContentResolver.
        return when (kind) {
            8 -> {
                AssetUriLoader(target as AssetManager, this)
            }
            9 -> {
                val multiRequestFactory = factories.build(Uri::class.java, AssetFileDescriptor::class.java)
                ResourceLoader(target as Resources, multiRequestFactory)
            }
            else -> {
                UriLoader(this)
            }
        } as ModelLoader<Any, Any>
    }

    override fun teardown() {
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val future = target as CompletableFuture<Any?>
        // raw().isSuccessful is true for codes 200 to 299, and a successful response with no body
        // completes the future with null. Any other code completes it exceptionally with an
        // HttpException wrapping the response.
        if (response.raw().isSuccessful) {
            future.complete(response.body())
        } else {
            future.completeExceptionally(HttpException(response))
        }
    }

    override fun create(): Any {
        val holder = target as JobFactory
        // The pool calls this when it has no spare instance. Each call builds a new object from
        // the holder's cache provider and job pool, both read at call time.
        return com.bumptech.glide.load.engine.b_2(
            holder.cacheProvider,
            holder.jobPool as androidx.core.util.Pools.Pool<*>,
        )
    }

    fun onDismissed() {
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        // 108 is the support action bar feature id.
        (target as CompatDelegate).window.callback?.onMenuOpened(108, menu)
        // Returning true tells the menu presenter that the submenu opening was handled here.
        return true
    }

    /**
     * Retrofit calls this for errors that produced no response. The future is completed
     * exceptionally with that throwable, mirroring the HttpException path in onResponse for
     * non-2xx codes.
     */
    override fun onFailure(call: Call<Any?>, throwable: Throwable) {
        ((target as CompletableFuture<*>)).completeExceptionally(throwable)
    }

}
