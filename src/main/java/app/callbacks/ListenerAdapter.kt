/*
 * Routes many unrelated single-method callback interfaces through one class: each instance holds a
 * target object and an integer kind, both fixed at construction. Every override casts target, and
 * often its argument, to the type that use expects, and where one method serves several uses it
 * picks the branch by kind. The uses cover collecting timed cues into samples or a list, building
 * track info and mapping seek times, location-permission results in several fragments, custom tab
 * views, inserting content from an input method, delivering player events, task continuations and
 * queuing a topic operation. Pairing target with the wrong kind, or passing an argument of another
 * type, ends in a ClassCastException at the cast.
 */
package app.callbacks

import actions.ClearDialogAction
import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.ImageView
import android.widget.TextView
import handles.ReleaseTarget
import androidx.media3.common.C
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.TrackGroup
import androidx.media3.common.Player
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.common.viewmodel.LocationViewModel
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.ui.AlnotixFragment
import com.easy.quranapp.onetooneclass.presentation.features.calendar.IslamicCalendarFragment
import com.easy.quranapp.onetooneclass.presentation.features.hajumra.ui.HajUmraFragment
import com.easy.quranapp.onetooneclass.presentation.features.qibla.QiblaFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.ixrerel.ui.IxrerelQuranFragment
import com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui.RamadanCalendarFragment
import com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui.RamadanFragment
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui.SpiritualCollectionFragment
import com.easy.quranapp.onetooneclass.presentation.features.calendar.CalendarActionHandler
import com.easy.quranapp.onetooneclass.presentation.features.qibla.QiblaClickHandler
import com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui.RamadanCalendarAction
import com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui.RamadanFragmentAction
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import com.easy.quranapp.onetooneclass.utils.extentions.showToast
import com.easy.quranapp.onetooneclass.presentation.startup.StartupDependencyFactory
import com.google.common.base.Function
import com.google.common.collect.ImmutableList
import com.google.firebase.messaging.FirebaseMessaging
import queue.TopicOperation
import queue.TopicsSubscriber
import contract.PermissionResultListener
import core.ContentCallback
import dialog.DialogUtils
import dispatch.QueueRunnable
import encoding.CueEncoder
import extractor.SampleIndexMapper
import extractor.StreamMetadata
import handles.Releasable
import inputcontent.InputContentSource
import logging.ReportLogger
import queue.OperationQueue
import reports.QueuedReport
import source.SourceItem
import subtitles.CueSample
import subtitles.CueSampleWriter
import subtitles.TimedCues
import tabs.TabItem
import tabs.TabItemConfigurator
import tasks.SourceTask
import tasks.SuccessContinuation
import tasks.SuccessListener
import tasks.Task
import tasks.TaskContinuation
import tasks.TaskSource
import text.CueSet
import ui.animation.ContentBuilder
import ui.animation.ContentBuilderCompat
import ui.animation.ViewStateStore
import util.ListenerEvent
import util.Numbers
import util.ValueConsumer
import java.util.ArrayDeque
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.media3.common.text.Cue
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector.Parameters as SelectorParameters

/**
 * target and kind are public JVM fields and never reassigned, so one instance always takes the
 * same branch of each method.
 */
class ListenerAdapter(@JvmField val target: Any, @JvmField val kind: Int) :
    TrackInfoFactory, TaskContinuation, SampleIndexMapper,
    Releasable, Function<Any?, Any?>, ContentCallback,
    ListenerEvent, ValueConsumer, SuccessListener,
    TabItemConfigurator, PermissionResultListener, SuccessContinuation
     {

    @Suppress("UNCHECKED_CAST")
    override fun accept(o: Any) {
        // Every branch needs the argument to be TimedCues, so the cast comes before the kind
        // check.
        val bundle = o as TimedCues
        when (kind) {
            // Kind 15 turns each cue bundle into a sample on a CueSampleWriter target.
            15 -> {
                val target = target as CueSampleWriter
                // The cue's start time is used as the sample timestamp as it is.
                val roundedTimestamp = bundle.startTimeUs

                // The encoding takes the cue duration as well as the cues, so the sample carries
                // both with its timestamp.
                val encodedCues = CueEncoder.encode(bundle.durationUs, bundle.cues)

                val newDataPoint = CueSample(roundedTimestamp, encodedCues)

                // The sample is stored before the write check, so the stored list grows on every
                // call even when nothing is written.
                target.samples.add(newDataPoint)

                // Write the sample right away unless it ends before the current output start time
                val lastUpdate = target.outputStartTimeUs
                // The sample is kept in samples whatever its start time. It is written immediately
                // only when no output start is set, or when the cue starts or is still active at or
                // after it. Cues that end earlier are stored but not written here.
                if (lastUpdate == C.TIME_UNSET ||
                    bundle.startTimeUs >= lastUpdate ||
                    (bundle.durationUs != C.TIME_UNSET && bundle.startTimeUs + bundle.durationUs >= lastUpdate)
                ) {
                    // Example: with outputStartTimeUs 5_000_000, a cue at 3_000_000 lasting
                    // 2_500_000 ends at 5_500_000 and is written; lasting 1_000_000 it ends at
                    // 4_000_000 and is only stored.
                    target.writeSample(newDataPoint)
                }


            }

            else -> {
                // Any other kind appends the bundle unchanged to a list builder held as target, to
                // be built by its owner.
                val target = target as ImmutableList.Builder<TimedCues>
                target.add(bundle)

            }
        }
    }

    // Works as a typed identity: a SourceItem or null comes back as the same reference, and any
    // other type throws at the cast.
    override fun apply(t: Any?): Any? {
     val number=   t as SourceItem?
        return number
    }

  
    // Builds one GroupTrackInfo for each track of the group, passing the same int, group and
    // selector parameters to each along with its index and its entry in tracks. A group of length
    // 3 gives three entries for indexes 0, 1 and 2 using tracks[0] to tracks[2], so tracks needs
    // at least as many entries as the group has tracks.
    override fun createTrackInfos(sampleQueues: Int, length: TrackGroup, tracks: IntArray): ImmutableList<GroupTrackInfo> {
        val tracksToReturn: ImmutableList.Builder<GroupTrackInfo> = ImmutableList.builder()

        for (i in 0..<length.length) {
            val track = tracks[i]
            // target must be a DefaultTrackSelector.Parameters for every track; the cast repeats
            // on each pass.
            val target = target as SelectorParameters
            tracksToReturn.add(GroupTrackInfo(sampleQueues, length, i, target, track))

        }
        return tracksToReturn.build()

    }

    // Converts a seek position in microseconds to a sample index and clamps it into the stream.
    override fun timeUsToSampleIndex(seekPositionUs: Long): Long {
        val target = target as StreamMetadata

        // Multiplying before dividing keeps the fraction until the final integer division.
        // Example: 2_000_000 us at 44_100 Hz gives 2_000_000 * 44_100 / 1_000_000 = 88_200; a
        // negative position gives 0 and one past the end gives totalSamples - 1.
        return Numbers.constrain(seekPositionUs * target.sampleRate / C.MICROS_PER_SECOND, 0L, target.totalSamples - 1L)
    }

    // Release is forwarded to the target, which must be a ReleaseTarget.
    override fun release() {
        val target=target as ReleaseTarget
        target.a()

    }

    // target must be a one-argument Kotlin function; the success value goes to it as it is, null
    // included.
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(p0: Any?) {
        (target as (Any?) -> Unit).invoke(p0)
    }

    // Handles a location permission result, a map from permission name to grant flag, for the
    // fragment picked by kind. Each kind asks for the location again once either permission is
    // granted, and shows a settings dialog when both are refused.
    @Suppress("UNCHECKED_CAST")
    override fun onResult(result: Any?) {
        when(kind) {
            21 -> {

                val target=target as IslamicCalendarFragment
                val result= result as Map<String, Any?>

                // A missing key or a null value counts as refused. Example: fine false and coarse
                // true takes the granted branch, since coarse alone is enough.
                val fineGranted = (result["android.permission.ACCESS_FINE_LOCATION"] as Boolean?) ?: false
                val coarseGranted = (result["android.permission.ACCESS_COARSE_LOCATION"] as Boolean?) ?: false

                // The dialog only opens while the fragment has a context; a detached fragment gets
                // no dialog and no other response.
                if (!fineGranted && !coarseGranted) {
                    target.context?.let {
                        DialogUtils.showConfirmationDialog(
                            it,
                            getStringOrEmpty(target.context, R.string.location_permission_meaasge),
                            getStringOrEmpty(target.context, R.string.location_permission_meaasge_details),
                            getStringOrEmpty(target.context, R.string.open_app_settings),
                            getStringOrEmpty(target.context, R.string.cancel_button),
                            CalendarActionHandler(target, 1),
                            StartupDependencyFactory(16)
                        )
                    }
                } else {
                    // Kind 21 asks the view model for an address, while the other kinds ask it for
                    // a location.
                    target.context?.showToast(getStringOrEmpty(target.context, R.string.location_permission_granted))
                    // The extension builds a new activityViewModels() lazy on each access, and its
                    // value is the view model scoped to the host activity, so the same instance is
                    // reached across calls.
                    target.locationViewModelLazy.value.requestAddress()
                }


            }

            // Kind 23 repeats the same check for the qibla screen, with click handlers of kinds 2
            // and 3 for the dialog.
            23 -> {

              val target=target as QiblaFragment

                val result= result as Map<String, Any?>

                val fineGranted = (result["android.permission.ACCESS_FINE_LOCATION"] as Boolean?) ?: false
                val coarseGranted = (result["android.permission.ACCESS_COARSE_LOCATION"] as Boolean?) ?: false

                if (!fineGranted && !coarseGranted) {
                    target.context?.let {
                        DialogUtils.showConfirmationDialog(
                            it,
                            getStringOrEmpty(target.context, R.string.location_permission_meaasge),
                            getStringOrEmpty(target.context, R.string.location_permission_meaasge_details),
                            getStringOrEmpty(target.context, R.string.open_app_settings),
                            getStringOrEmpty(target.context, R.string.cancel_button),
                            QiblaClickHandler(target, 2),
                            QiblaClickHandler(target, 3)
                        )
                    }
                } else {
                    target.context?.showToast(getStringOrEmpty(target.context, R.string.location_permission_granted))

                    target.locationViewModelLazy.value.requestLocation()
                }

            }

            // Kind 25 repeats the check for the Ramadan calendar screen.
            25 -> {

                val target=target as RamadanCalendarFragment
                val result= result as Map<String, Any?>

                val fineGranted = (result["android.permission.ACCESS_FINE_LOCATION"] as Boolean?) ?: false
                val coarseGranted = (result["android.permission.ACCESS_COARSE_LOCATION"] as Boolean?) ?: false

                if (!fineGranted && !coarseGranted) {
                    target.context?.let {
                        DialogUtils.showConfirmationDialog(
                            it,
                            getStringOrEmpty(target.context, R.string.location_permission_meaasge),
                            getStringOrEmpty(target.context, R.string.location_permission_meaasge_details),
                            getStringOrEmpty(target.context, R.string.open_app_settings),
                            getStringOrEmpty(target.context, R.string.cancel_button),
                            RamadanCalendarAction(target, 2),
                            RamadanCalendarAction(target, 3)
                        )
                    }
                } else {
                    target.context?.showToast(getStringOrEmpty(target.context, R.string.location_permission_granted))
                    target.locationViewModelLazy.value.requestLocation()
                }

            }

            else -> {
             // Every kind not listed above lands here, so target must then be a RamadanFragment.
             val target= target as RamadanFragment
             val result= result as Map<String, Any?>
                val fineGranted = (result["android.permission.ACCESS_FINE_LOCATION"] as Boolean?) ?: false
                val coarseGranted = (result["android.permission.ACCESS_COARSE_LOCATION"] as Boolean?) ?: false

                if (!fineGranted && !coarseGranted) {
                    // Reading the context once into a local has the same effect as the let blocks
                    // above: no dialog when the fragment is detached.
                    val context = target.context
                    if (context != null) {
                        DialogUtils.showConfirmationDialog(
                            context,
                            getStringOrEmpty(target.context, R.string.location_permission_meaasge),
                            getStringOrEmpty(target.context, R.string.location_permission_meaasge_details),
                            getStringOrEmpty(target.context, R.string.open_app_settings),
                            getStringOrEmpty(target.context, R.string.cancel_button),
                            RamadanFragmentAction(target, 6),
                            RamadanFragmentAction(target, 8)
                        )
                    }
                } else {
                    target.context?.showToast(getStringOrEmpty(target.context, R.string.location_permission_granted))
                    // locationViewModel resolves the same activity-scoped view model as
                    // locationViewModelLazy.value in the other branches.
                    target.locationViewModel.requestLocation()
                }
            }

        }
    }

    // Activity results go through the same path as permission results, so both interfaces behave
    // alike.
    override fun onActivityResult(result: Any?) = onResult(result)

    // Fills a tab with a custom view whose title, and for one kind an image, depends on the tab
    // position.
    override fun fillItemView(tab: TabItem, position: Int) {
        when(kind){
            20 -> {
                val target =target as AlnotixFragment
                // Inflating with a null parent means the layout root's own layout attributes are
                // not applied at this point.
                val view=LayoutInflater.from(target.requireContext()).inflate(R.layout.item_quran_sheet,null)
                val title=view.findViewById<TextView>(R.id.text_title)
                // Position 0 shows the count title, 1 tasbih, and any other position, 2 or above
                // included, the azkar title.
                val text= when(position){
                    0->
                        R.string.alnotix_count
                    1->R.string.tasbih


                    else-> R.string.azkar_title
                }
                title.setText(target.getString(text))
                tab.setCustomView(view)
            }

            22 -> {
                val target =target as HajUmraFragment
                val view=LayoutInflater.from(target.requireContext()).inflate(R.layout.item_quran_sheet,null)
                val title=view.findViewById<TextView>(R.id.text_title)
                // Only position 0 is hajj; every other position is titled umrah.
                title.setText(if(position==0) target.getString(R.string.hajj) else target.getString(R.string.umrah))
                tab.setCustomView(view)
            }

            24 -> {
                val target =target as IxrerelQuranFragment
                val view=LayoutInflater.from(target.requireContext()).inflate(R.layout.item_quran_dailog,null)
                val image=view.findViewById<ImageView>(R.id.image_view)
                val title=view.findViewById<TextView>(R.id.text_title)
                // Positions 0 to 2 set both title and image; any other position keeps what the
                // layout defines.
                when(position){
                    0-> {
                        title.setText(target.getString( R.string.normal_read))
                        image.setImageResource(R.drawable.rectangular_vtical_layout)
                    }

                    1-> {
                        title.setText(target.getString(R.string.read_with_page))
                        image.setImageResource(R.drawable.rectangular_vtical_layout_withtranslation)
                    }

                    2-> {
                        title.setText(target.getString(R.string.text_only))
                        image.setImageResource(R.drawable.rectangular_vtical_layout_textonly_layout)
                    }

                }
                tab.setCustomView(view)
            }

            else -> {
                val target =target as SpiritualCollectionFragment
                val view=LayoutInflater.from(target.requireContext()).inflate(R.layout.item_quran_sheet,null)
                val title=view.findViewById<TextView>(R.id.text_title)
                // Positions 0, 1 and 2 each get their own title, and every higher position shares
                // the azkar title.
                val text=when(position){
                    0->     R.string.quran
                    1->     R.string.tasbih
                    2->     R.string.all_surah

                    else->  R.string.azkar_title

                }
                title.setText(target.getString(text))
                tab.setCustomView(view)
            }
        }

    }




    // editorInfo holds the input method's flags. When a read grant is requested the permission is
    // taken first, and a failure returns false before anything is inserted. The content is then
    // wrapped as a clip, passed to the target view, and true comes back only when
    // performReceiveContent returns null.
    fun insertContent(inputConnection: ClearDialogAction, editorInfo: Int, opts: Bundle?): Boolean {
        // opts is re-declared as a var so the extras copy can replace it.
        @Suppress("NAME_SHADOWING") var opts = opts
        val flags = editorInfo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // The IME asked for a temporary read grant on the content URI
            if (flags and InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
                try {
                    (inputConnection.payload as InputContentSource).requestPermission()
                } catch (e: Exception) {
                    Log.w(
                        "InputConnectionCompat",
                        "Can't insert content from IME; requestPermission() failed", e
                    )
                    return false
                }
                val inputContentInfo =
                    (inputConnection.payload as InputContentSource).rawInfo as Parcelable?
                val extras = if (opts == null) Bundle() else Bundle(
                    opts
                )
                // The raw content info rides in the extras so the receiver can reach it under this
                // key.
                extras.putParcelable(
                    "androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo
                )
                opts = extras
            }
        }
        val source = inputConnection.payload as InputContentSource
        // The clip holds exactly one item, the source's content URI, under the source's
        // description.
        val clip = ClipData(
            source.description,
            ClipData.Item(source.contentUri)
        )
        // Content source 2: inserted by the input method
        val builder: ContentBuilder
        // From Android 12 on ClearDialogAction builds the content; earlier releases use the compat
        // builder with the same clip and source value set by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder = ClearDialogAction(clip, 2)
        } else {
            val compatBuilder = ContentBuilderCompat()
            builder = compatBuilder
            compatBuilder.clip = clip
            compatBuilder.source = 2
        }
        builder.setLinkUri(source.linkUri)
        builder.setExtras(opts)
        val content = builder.build()
        // target must be a View here.
        return ViewStateStore.performReceiveContent(
            target as View,
            content) == null
    }



    // Delivers one player event to the given listener, with target as the payload and kind
    // choosing the callback.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any) {
        val listener = p0 as Player.Listener
        when(kind){
            8->listener.onMediaMetadataChanged(target as MediaMetadata)
            9->listener.onVideoSizeChanged(target as androidx.media3.common.VideoSize)
            10->listener.onCues(target as CueSet)
            // Kind 11 reads the metadata from the Player at delivery time, not when this object
            // was built.
            11->listener.onMediaMetadataChanged((target as Player).mediaMetadata)
            12->listener.onMetadata(target as Metadata)


            else ->listener.onCues(target as List<Cue>)

        }

    }

    // Kind 1 checks whether a queued report was handed on, deletes its file on success and returns
    // true, or logs and returns false. Every other kind counts down a latch whatever the task
    // outcome and returns null, so a thread waiting on the latch is released even on failure.
    override fun then(task: Task): Any? {
     when(kind){
         1->{

             if (task.isSuccessful) {
                 val report = task.result as QueuedReport
                 val log = ReportLogger.instance
                 log.debug("Crashlytics report successfully enqueued to DataTransport: " + report.reportId)
                 val reportFile = report.reportFile
                 // A failed delete is only logged; the method still returns true because the
                 // report was queued.
                 val deleted = reportFile.delete()
                 if (deleted) {
                     log.debug("Deleted report file: " + reportFile.path)
                 } else {
                     log.warn("Crashlytics could not delete report file: " + reportFile.path, null)
                 }
                 return true
             } else {
                 Log.w(
                     "FirebaseCrashlytics",
                     "Crashlytics report could not be enqueued to DataTransport",
                     task.exception
                 )
                 return false
             }
         }
         else -> {
             val target =target as CountDownLatch
             target.countDown()
         }

     }
        return  null
    }

   // target is a topic string and the argument the subscriber; the call queues an operation for
   // that topic and returns a task tied to the same string.
   @Suppress("UNCHECKED_CAST")
   override fun continueOnSuccess(p0: Any?): SourceTask {

       val target= target as String
       val target2= p0 as TopicsSubscriber

       val holder=FirebaseMessaging::class.java

       // The operation is built from the fixed "S" and the topic, and its c string serves below
       // both as the queued entry and as the key for pending tasks.
       val operation =TopicOperation("S",target)

       val store = target2.h
       synchronized(store) {
           val pendingQueue: OperationQueue = store.a
           val serialized = operation.c
           // Empty strings and strings containing the queue's separator are not queued, so no
           // runnable is scheduled for them, while a task source is still registered below.
           if (!TextUtils.isEmpty(serialized) && !serialized.contains(pendingQueue.separator as String)) {
               synchronized(pendingQueue.items as ArrayDeque<String>) {
                   // ArrayDeque.add returns true for any non-null element, so each accepted string
                   // schedules one QueueRunnable.
                   if ((pendingQueue.items as ArrayDeque<String>).add(serialized)) {
                       (pendingQueue.executor as Executor).execute(QueueRunnable(pendingQueue, 15))
                   }
               }
           }
       }





       var taskCompletionSource = TaskSource()
       // The map of pending task queues is guarded by its own lock, separate from the queue lock
       // above.
       synchronized(target2.e) {
           val token:String=operation.c
           // The first call for a string creates its deque; later calls with the same string reuse
           // it.
           val taskQueue: ArrayDeque<TaskSource>? = if (target2.e.containsKey(token)) {
               target2.e[token] as ArrayDeque<TaskSource>?
           } else {
               val arrayDeque = ArrayDeque<TaskSource>()
               target2.e[token] = arrayDeque
               arrayDeque
           }
           // Sources are appended at the tail, so those for one string stay in call order.
           taskQueue!!.add(taskCompletionSource)
       }
       // The task is returned without being completed here.
       val task = taskCompletionSource.task
       if (target2.h.a() != null) {
           val syncScheduled = synchronized(target2) { target2.g }
           if (!syncScheduled)
           target2.f(0L)

       }
       return task
    }


}

// Short names the branches above use for InputContentInfoCompat members.
private val Fragment.locationViewModelLazy: Lazy<LocationViewModel> get() = activityViewModels()
/**
 * Resolves the lazy at once, for callers that need the view model itself.
 */
private val Fragment.locationViewModel: LocationViewModel get() = locationViewModelLazy.value
/**
 * Exposes the unwrapped content info untyped; insertContent casts it to Parcelable before putting
 * it in the extras.
 */
private val InputContentSource.rawInfo: Any? get() = unwrap()
