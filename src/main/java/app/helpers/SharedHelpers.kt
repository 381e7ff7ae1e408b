/*
 * Gathers many unrelated library callbacks in one class: Glide GIF encoding, Media3 extractor
 * output and adaptive track checkpoints, Crashlytics stack trimming and default settings, Gson
 * object construction, a Play services task continuation, Room database access and an ad overlay
 * launcher. Most overrides are empty, return their input, or build a new fixed object on each
 * call. The class has no instance fields, so its methods share no state and may be called in any
 * order. The only shared state they touch is the Room database singleton.
 */
package app.helpers

import adutil.ActivityStarter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.extractor.DiscardingTrackOutput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import androidx.room.Room
import binding.Binding
import buffers.BufferEntry
import cache.EntryCache
import client.ClientConfig
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.util.ByteBufferUtil
import com.easy.quranapp.onetooneclass.data.database.spiritual.db.SpiritualDatabase
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel_2
import com.google.android.gms.internal.ads.B6_2
import com.google.android.gms.internal.ads.F6
import com.google.android.gms.internal.ads.Sk
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.collect.ImmutableList
import com.google.common.collect.MultimapBuilder
import com.google.common.collect.Ordering
import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider
import com.google.firebase.crashlytics.internal.settings.Settings
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy
import com.google.gson.internal.ObjectConstructor
import events.Listener
import extractor.ExtractorCallback
import androidx.core.provider.FontsContractCompat.FontInfo
import inject.Provider
import integrity.NamedService
import integrity.ServiceFactory
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import org.json.JSONObject
import runtime.AdServices
import settings.PolicyParser
import timing.TimeAdjuster
import tracing.Tracer
import tracks.AdaptiveSelection
import tracks.TrackSelection

open class SharedHelpers() : ResourceEncoder<GifDrawable>, Provider, SuccessContinuation<Any?, Any?>, TimeAdjuster,
	Listener, ObjectConstructor<Any>, ExtractorCallback, ExtractorOutput, PolicyParser, StackTraceTrimmingStrategy,
	EntryCache, Tracer, androidx.datastore.core.b_2, ServiceFactory {

	constructor(variant: Int) : this()

	companion object {
		@JvmField
		var instance: SharedHelpers? = null

		@JvmStatic
		fun createDefaultPolicy(platformHelper: CurrentTimeProvider): Settings {
			val sessionLimits = Settings.SessionData(8, 1)
			val featureFlags = Settings.FeatureFlagData(true, false, false)

			// Expiry is one hour after the current wall-clock time: 60 × 60000 ms = 3,600,000 ms.
			val expiresAt = System.currentTimeMillis() + (60 * 60000)

			// Settings version 0, kept for 3600 seconds.
			return Settings(expiresAt, sessionLimits, featureFlags, 0, 3600, 10.0, 1.2, 60)
		}

		// Either hands the overlay straight to AdServices.launch or starts the ad activity with
		// the parcel bundled into the intent. The direct path is taken only when parcel.zzk is 4
		// and parcel.zzc is null.
		@JvmStatic
		fun launchAdOverlay(
			context: Context,
			parcel: AdOverlayInfoParcel_2,
			shouldCallOnOverlayOpened: Boolean,
			reporter: Sk
		) {
			if (parcel.zzk == 4) {
				if (parcel.zzc == null) {
					parcel.zzb?.onOverlayLaunch()
					parcel.zzu?.K()

					val activity: Activity? = parcel.zzd.c()
					val launcherInfo = parcel.zza
					// The activity from parcel.zzd replaces the given context only when
					// launcherInfo exists, its zzj is set and the activity is non-null; every
					// other case falls back to context.
					val target: Context =
						if (launcherInfo != null && launcherInfo.zzj && activity != null) activity else context
					val platform = AdServices.instance.platform
					AdServices.launch(
						target, launcherInfo,
						parcel.zzi, launcherInfo?.zzi, reporter, parcel.zzq
					)
					// Returning here keeps the direct path from also starting the activity below.
					return
				}
			}

			val intent = Intent()
			// The target is named by a class string, so the component resolves against the package
			// of context.
			intent.setClassName(context, "com.google.android.gms.ads.AdActivity")
			intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", parcel.zzm.isClientJar)
			intent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened)

			// The parcel travels inside a one-entry Bundle stored under the same key, so a
			// receiver must read the Bundle first and then the parcelable from it.
			val bundle = Bundle(1)
			bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", parcel)
			intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle)

			// Only a context that is not an Activity gets this added flag before the start; an
			// Activity context starts the intent as is.
			if (context !is Activity) {
				intent.addFlags(268435456)
			}
			val flag: B6_2 = F6.Fc
			// The config flag F6.Fc chooses between the tracked start, which also receives
			// reporter and parcel.zzq, and a plain start with only context and intent.
			if (ClientConfig.instance.flags.a(flag) as Boolean) {
				val starter = AdServices.instance.activityStarter
				ActivityStarter.startActivityTracked(context, intent, reporter, parcel.zzq)
			} else {
				val starter = AdServices.instance.activityStarter
				ActivityStarter.startActivity(context, intent)
			}
		}
	}

	override fun start() {
	}

	override fun getName(): String? {
		return null
	}

	override fun adjust(value: Long): Long {
		return value
	}

	/**
	 * Rethrows the corruption exception unchanged, so no replacement value is ever produced and
	 * the caller sees the failure.
	 */
	override fun d(exception: CorruptionException): Any {
		throw exception
	}

	// Drops repeated runs of frames, keeping at most ten consecutive copies of a repeating run.
	override fun getTrimmedStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
		// lastSeen keeps the latest index of each frame. A frame seen before at distance d marks a
		// possible repeat of the d frames that start at its earlier index.
		val lastSeen = HashMap<StackTraceElement, Int>()
		val buffer = arrayOfNulls<StackTraceElement>(elements.size)
		var repeatCount = 1
		var size = 0
		var index = 0
		// Trace for 30 frames made of the pair X Y repeated 15 times. The first pair is copied
		// frame by frame. The next nine pairs are copied as blocks while repeatCount climbs from 1
		// to 10. The last five pairs are skipped, leaving 20 frames.
		while (index < elements.size) {
			val element = elements[index]
			val previous = lastSeen[element]
			var next = index
			var repeated = false
			if (previous != null) {
				val distance = index - previous
				// The possible block is compared only if a full copy of it fits before the end of
				// the array.
				if (index + distance <= elements.size) {
					var offset = 0
					while (true) {
						if (offset >= distance) {
							var length = index - previous
							// repeatCount counts the blocks kept in the current run. Once it
							// reaches 10, matching blocks are still stepped over but no longer
							// copied.
							if (repeatCount < 10) {
								System.arraycopy(elements, index, buffer, size, length)
								size += length
								repeatCount++
							}
							// next becomes the block's last index, so the loop resumes right after
							// the block. Only the block's first frame updates lastSeen.
							length--
							next = length + index
							repeated = true
							break
						}
						if (elements[previous + offset] != elements[index + offset]) {
							break
						}
						offset++
					}
				}
			}
			// A frame that starts no matching block is copied alone and ends the run, resetting
			// repeatCount.
			if (!repeated) {
				buffer[size] = elements[index]
				size++
				repeatCount = 1
				next = index
			}
			lastSeen[element] = index
			index = next + 1
		}
		val trimmed = arrayOfNulls<StackTraceElement>(size)
		System.arraycopy(buffer, 0, trimmed, 0, size)
		// When nothing was dropped, the original array is returned. An empty or repeat-free trace
		// therefore comes back as the same instance.
		if (size < elements.size) {
			@Suppress("UNCHECKED_CAST")
			return trimmed as Array<StackTraceElement>
		}
		return elements
	}

	override fun stop() {
	}

	override fun record(name: String, time: Long) {
	}

	override fun get(): Any {
		return Binding(0)
	}

	// Multi-track definitions get checkpoints that step through bitrates in order of their
	// log-bitrate midpoints.
	fun createSelections(definitions: Array<ExoTrackSelection.Definition?>): Array<TrackSelection?> {
		// There is one builder slot per definition. A builder is created only for definitions with
		// more than one track and is seeded with a (0, 0) checkpoint; other slots hold null and
		// later get an empty list.
		val checkpoints = ArrayList<ImmutableList.Builder<AdaptiveTrackSelection.AdaptationCheckpoint>?>()
		for (i in definitions.indices) {
			val definition = definitions[i]
			val builder: ImmutableList.Builder<AdaptiveTrackSelection.AdaptationCheckpoint>?
			if (definition != null && definition.tracks.size > 1) {
				builder = ImmutableList.builder()
				builder.add(AdaptiveTrackSelection.AdaptationCheckpoint(0L, 0L))
			} else {
				builder = null
			}
			checkpoints.add(builder)
		}
		val count = definitions.size
		val bitrates = Array(count) { LongArray(0) }
		for (i in definitions.indices) {
			val definition = definitions[i]
			if (definition == null) {
				bitrates[i] = LongArray(0)
			} else {
				val tracks = definition.tracks
				bitrates[i] = LongArray(tracks.size)
				for (j in tracks.indices) {
					val trackIndex = tracks[j]
					var bitrate = definition.group.getFormat(trackIndex).bitrate.toLong()
					val row = bitrates[i]
					// A bitrate of -1 is stored as 0. Each row is then sorted ascending, so index
					// 0 holds the lowest bitrate.
					if (bitrate == -1L) {
						bitrate = 0L
					}
					row[j] = bitrate
				}
				Arrays.sort(bitrates[i])
			}
		}
		val positions = IntArray(count)
		val current = LongArray(count)
		// current starts at each definition's lowest bitrate, or 0 for a null definition, and is
		// passed to addCheckpoints as the first step.
		for (i in 0 until count) {
			val row = bitrates[i]
			current[i] = if (row.size == 0) 0L else row[0]
		}
		AdaptiveSelection.addCheckpoints(checkpoints, current)
		val ordering = Ordering.natural<Double>()
		// Keys are normalized switch positions, sorted ascending. Equal keys keep insertion order,
		// so lower definition indices switch first.
		val switchPoints = MultimapBuilder.treeKeys(ordering).arrayListValues().build<Double, Int>()
		for (i in 0 until count) {
			val row = bitrates[i]
			if (row.size > 1) {
				var last = row.size
				val logBitrates = DoubleArray(last)
				var j = 0
				while (true) {
					val values = bitrates[i]
					var logValue = 0.0
					if (j >= values.size) {
						break
					}
					val bitrate = values[j]
					if (bitrate != -1L) {
						logValue = Math.log(bitrate.toDouble())
					}
					logBitrates[j] = logValue
					j++
				}
				last--
				val range = logBitrates[last] - logBitrates[0]
				var k = 0
				while (k < last) {
					val lower = logBitrates[k]
					k++
					val midpoint = (lower + logBitrates[k]) * 0.5
					switchPoints.put(if (range == 0.0) 1.0 else (midpoint - logBitrates[0]) / range, i)
				}
			}
		}
		// Walking the switch points in key order raises one definition a single step at a time. A
		// row of n bitrates adds n - 1 keys, so positions never run past its last index.
		val order = ImmutableList.copyOf(switchPoints.values())
		for (i in 0 until order.size) {
			val index = order[i] as Int
			val position = ++positions[index]
			current[index] = bitrates[index][position]
			AdaptiveSelection.addCheckpoints(checkpoints, current)
		}
		// After the walk each multi-track definition sits at its top bitrate; the final checkpoint
		// doubles that value.
		for (i in definitions.indices) {
			if (checkpoints[i] != null) {
				current[i] *= 2L
			}
		}
		AdaptiveSelection.addCheckpoints(checkpoints, current)
		val combined = ImmutableList.builder<ImmutableList<AdaptiveTrackSelection.AdaptationCheckpoint>>()
		for (i in 0 until checkpoints.size) {
			val builder = checkpoints[i]
			combined.add(if (builder == null) ImmutableList.of() else builder.build())
		}
		val selectionCheckpoints: List<*> = combined.build()
		val selections = arrayOfNulls<TrackSelection>(definitions.size)
		// Null definitions and definitions with no tracks leave a null entry. A single track uses
		// the one-track constructor, and more tracks get their own checkpoint list.
		for (i in definitions.indices) {
			val definition = definitions[i]
			if (definition != null) {
				val tracks = definition.tracks
				if (tracks.size != 0) {
					val group = definition.group
					val selection: AdaptiveSelection
					if (tracks.size == 1) {
						selection = AdaptiveSelection(group, tracks[0])
					} else {
						val trackCheckpoints = selectionCheckpoints[i] as ImmutableList<AdaptiveTrackSelection.AdaptationCheckpoint>
						selection = AdaptiveSelection(group, tracks, ImmutableList.copyOf(trackCheckpoints))
						if (25000L < 10000) {
							androidx.media3.common.util.Log.w(
								"AdaptiveTrackSelection",
								"Adjusting minDurationToRetainAfterDiscardMs to be at least minDurationForQualityIncreaseMs"
							)
						}
					}
					selections[i] = selection
				}
			}
		}
		return selections
	}

	override fun create(): Any {
		return NamedService("IntegrityService")
	}

	override fun endTracks() {
	}

	override fun getEncodeStrategy(options: Options): EncodeStrategy {
		// SOURCE makes Glide cache the original data, which matches encode writing the drawable's
		// buffer unchanged.
		return EncodeStrategy.SOURCE
	}

	override fun finish() {
	}

	override fun seekMap(seekMap: SeekMap) {
	}

	override fun construct(): Any {
		return ArrayList<Any?>()
	}

	/**
	 * The JSON is not read. Every call returns a fresh default policy with a new one-hour expiry.
	 */
	override fun parse(platformHelper: CurrentTimeProvider, json: JSONObject): Settings {
		return createDefaultPolicy(platformHelper)
	}

	override fun then(result: Any?): Task<Any?> {
		// The cast throws ClassCastException for any non-null result that is not Void. Otherwise
		// the continuation yields a completed task holding true.
		val ignored = result as Void?
		return Tasks.forResult(true)
	}

	fun getFallbackValue(index: Int): BufferEntry? {
		return null
	}

	/**
	 * Uses double-checked lazy creation. The unlocked read skips the lock once a database exists,
	 * and the second read inside the lock stops two threads from both building one. The
	 * application context ties the database to the application rather than to the caller's
	 * context.
	 */
	fun getDatabase(context: Context): SpiritualDatabase {
		var database = SpiritualDatabase.instance
		if (database == null) {
			synchronized(SpiritualDatabase::class.java) {
				database = SpiritualDatabase.instance
				if (database == null) {
					val applicationContext = context.applicationContext
					val databaseBuilder = Room.databaseBuilder(
						applicationContext, SpiritualDatabase::class.java, "spiritual_database"
					)
					val built = databaseBuilder.build()
					SpiritualDatabase.instance = built
					database = built
				}
			}
		}
		return database!!
	}

	fun getWeight(entry: Any): Int {
		// Throws ClassCastException if entry is not a FontInfo; isItalic below behaves the same
		// way.
		return (entry as FontInfo).weight
	}

	fun recycle(entry: BufferEntry?) {
	}

	/**
	 * Writes the GIF's raw byte buffer to file. An IOException is caught, logged as a warning when
	 * the tag allows it, and reported as false.
	 */
	override fun encode(data: Resource<GifDrawable>, file: File, options: Options): Boolean {
		val drawable = data.get()
		return try {
			ByteBufferUtil.toFile(drawable.buffer, file)
			true
		} catch (e: IOException) {
			if (Log.isLoggable("GifEncoder", 5)) {
				Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
			}
			false
		}
	}

	fun isItalic(entry: Any): Boolean {
		return (entry as FontInfo).isItalic
	}

	fun setLevel(level: Int) {
	}

	fun onProgress(position: Long, total: Long, state: Int) {
	}

	/**
	 * Every call returns a new DiscardingTrackOutput, so sample data for any track id is dropped.
	 */
	override fun track(id: Int, type: Int): TrackOutput {
		return DiscardingTrackOutput()
	}

}
