/*
 * Gathers a set of small callbacks in one class, where the constructor-supplied caseId chooses
 * which behaviour runs inside each overridden method. The methods share no state other than
 * caseId, so one instance can be handed to several interfaces and each call is answered on its
 * own. Some methods read device and package information through a Context. Others build registrar
 * arrays, pass a ComponentContainer to static factory methods, serialize a messaging event to
 * bytes, or wrap a value in an already-completed Task. Any caseId not named in a method's when
 * goes to that method's else branch.
 */
package com.easy.quranapp.onetooneclass.presentation

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import arguments.ComponentArgs
import com.google.android.gms.tasks.OnFailureListener
import com.google.common.collect.ImmutableList
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.messaging.ProtoEncoderDoNotUse
import registrars.SessionsRegistrar as FirebaseSessionsRegistrar
import components.ComponentClock
import components.ComponentInterface
import contract.PermissionResultListener
import com.google.firebase.components.ComponentContainer
import events.Event
import media.extractor.ComponentRegistrar
import media.extractor.Initializer
import functional.Consumer
import functional.Handler2
import functional.Predicate
import functional.Request
import functional.Task
import interceptor.Interceptor
import listener.Listener
import media.Decoder
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import payload.Payload
import priority.Priority2
import process.ProcessRegistrar
import registrars.AnalyticsRegistrar
import registrars.CrashRegistrar
import registrars.DataRegistrar
import registrars.Provider
import registrars.TransportRegistrar
import transform.Source
import transform.Transformer
import java.io.ByteArrayOutputStream
import java.io.IOException

// Implements several callback interfaces at once; caseId selects the behaviour.
class ComponentProvider(val caseId: Int) : ActivityResultCallback<ActivityResult>, Consumer,
                                           OnFailureListener, Predicate, Interceptor, Listener,
                                           Decoder, Handler2, ComponentRegistrar,
                                           ComponentInterface {
    /**
     * The input is cast to MessagingClientEventExtension, so a null or differently typed input
     * throws before anything is encoded; the bytes are produced through ProtoEncoderDoNotUse into
     * an in-memory stream.
     */
    override fun apply(input: Any?): Any {
        val message = input as MessagingClientEventExtension
        val encoder = object { fun encode(m: Any, out: ByteArrayOutputStream) = ProtoEncoderDoNotUse.encode(m, out) }
        val byteArrayOutputStream = ByteArrayOutputStream()
        // An IOException is swallowed, so the caller receives whatever bytes were written before
        // the failure, which may be an empty array.
        try {
            encoder.encode(message, byteArrayOutputStream)
        } catch (ignored: IOException) {
        }
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * Answers one of four queries chosen by caseId: 16 gives the target SDK, 17 the minimum SDK,
     * 18 the device form factor, and any other value the installer package name; each branch
     * returns an empty string rather than null when the information is missing.
     */
    override fun getEnvironmentInfo(context: Context): String? {
        val packageManager: PackageManager
        when (caseId) {
            16 -> {
                val applicationInfo: ApplicationInfo? = context.applicationInfo
                // A missing ApplicationInfo yields an empty string; otherwise the number is
                // rendered as decimal text, so a target SDK of 34 becomes "34".
                return applicationInfo?.targetSdkVersion?.toString() ?: ""
            }

            17 -> {
                val applicationInfo: ApplicationInfo? = context.applicationInfo
                return applicationInfo?.minSdkVersion?.toString() ?: ""
            }

            18 -> {
                packageManager = context.packageManager
                // The features are tested in a fixed order, so a device reporting both television
                // and watch features is reported as tv. The embedded check runs only on API 26 or
                // newer, and a device matching none of the four returns an empty string.
                return if (packageManager.hasSystemFeature(
                        "android.hardware.type.television"
                    )
                ) {
                    "tv"
                } else if (packageManager.hasSystemFeature(
                        "android.hardware.type.watch"
                    )
                ) {
                    "watch"
                } else if (packageManager.hasSystemFeature(
                        "android.hardware.type.automotive"
                    )
                ) {
                    "auto"
                } else if (Build.VERSION.SDK_INT >= 26 && packageManager.hasSystemFeature(
                        "android.hardware.type.embedded"
                    )
                ) {
                    "embedded"
                } else {
                    ""
                }
            }

            else -> {
                packageManager = context.packageManager
                // Spaces and slashes both become underscores, so an installer name such as "a b/c"
                // comes back as "a_b_c"; a null installer gives an empty string.
                val installerPackageName = packageManager.getInstallerPackageName(context.packageName)
                return if (installerPackageName != null) installerPackageName.replace(' ', '_').replace('/', '_') else ""
            }
        }
    }

    /**
     * Returns a one-element array whose registrar is picked by caseId 21 to 25, with
     * ProcessRegistrar for every other value; a new instance is created on each call.
     */
    override fun getComponents(): Array<Initializer?> {
        when (caseId) {
            21 -> return arrayOf<Initializer?>(AnalyticsRegistrar())
            22 -> return arrayOf<Initializer?>(CrashRegistrar())
            23 -> return arrayOf<Initializer?>(DataRegistrar())
            24 -> return arrayOf<Initializer?>(Provider())
            25 -> return arrayOf<Initializer?>(
                TransportRegistrar(
                    1,
                    Priority2.DEFAULT,
                    ComponentClock(0L),
                    ComponentArgs(ImmutableList.of<Any?>())
                )
            )

            else -> return arrayOf<Initializer?>(ProcessRegistrar())
        }
    }


    override fun onActivityResult(result: ActivityResult) {
        when (caseId) {
            0 -> {
                val activityResult = result as ActivityResult
                activityResult.resultCode
            }

            1 -> {
                val activityResult1 = result as ActivityResult
                activityResult1.resultCode
            }

            else -> result.resultCode
        }
    }

    /**
     * A failure is only logged under forceUpdateTAG with the exception message; nothing is
     * rethrown or retried, and a null message is appended as the text null.
     */
    override fun onFailure(e: Exception) {
        Log.e("forceUpdateTAG", "forceUpdate: " + e.message)
    }

    override fun invoke(p1: Any?) {
        val event = p1 as Event
        when (caseId) {
            28 -> {}

            else -> {}
        }
    }


    /**
     * The request is not read at all; caseId 5 returns 403 and every other case returns -1.
     */
    override fun handleRequest(request: Request?): Any? {
        when (caseId) {
            5 -> return 403
            else -> return -1
        }
    }

    /**
     * Passes the container unchanged to a static factory selected by caseId 9 to 14, or to
     * AbtRegistrar.a for any other value, and returns whatever that factory produces.
     */
    override fun provideComponent(frameRepeat: ComponentContainer?): Any? {
        when (caseId) {
            9 -> return FirebaseSessionsRegistrar.f(frameRepeat)
            10 -> return FirebaseSessionsRegistrar.e(frameRepeat)
            11 -> return FirebaseSessionsRegistrar.d(frameRepeat)
            12 -> return FirebaseSessionsRegistrar.c(frameRepeat)
            13 -> return FirebaseSessionsRegistrar.a(frameRepeat)
            14 -> return FirebaseSessionsRegistrar.b(frameRepeat)
            else -> return AbtRegistrar.a(frameRepeat)
        }
    }

    /**
     * Both branches hand back a Task that is already complete, so listeners attached to it run
     * without waiting on background work.
     */
    override fun process(metadataString: Any?): Task? {
        when (caseId) {
            // Case 15 completes with a null result whatever the payload is. Every other case casts
            // the input to Source, transforms it synchronously on the calling thread and completes
            // with that value, so an input of another type throws before any Task exists.
            15 -> {
                val payload = metadataString as Payload?
                return com.google.android.gms.tasks.Tasks.forResult(null as Any?)
            }

            else -> return com.google.android.gms.tasks.Tasks.forResult(Transformer.transform(metadataString as Source?))
        }
    }
}
