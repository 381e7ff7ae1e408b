/*
 * Plays recitation and spiritual audio in the background through one ExoPlayer, built in onCreate
 * and released in onDestroy. The three play methods each ask for audio focus, stop any earlier
 * playlist, keep the given URL list, load only the item at the current index, post a playback
 * notification and start playing. Pause and play buttons on that notification send intents back
 * into onStartCommand, which routes them to pausePlayback or resumeMedia. Playlist, indexes, sura
 * data and mode flags are shared fields that the listener and screens read through the alias
 * members near the end. The player is null before onCreate and after onDestroy, and calls in
 * between reach it through safe calls.
 */
package com.easy.quranapp.onetooneclass.managers.services

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.AudioAttributes as PlayerAudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import analytics.AnalyticsLogger
import app.provider.NotificationChannels
import datasource.UpstreamDataSourceFactory
import app.model.AudioResult
import receivers.NoisyReceiver
import viewmodels.SuraDownloadViewModel
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.common.viewmodel.ObservableValue
import com.easy.quranapp.onetooneclass.presentation.MainActivity
import org.koin.android.ext.android.inject

class QuranAudioPlayerService : LifecycleService() {
    /**
     * Static helpers that take the service instance as an explicit argument.
     */
    companion object {

        private const val DEFAULT_POSITION = 0

        fun getViewModel(context: QuranAudioPlayerService): ObservableValue {
            return context.selectedQuranItem
        }

        fun setSelectedItem(context: QuranAudioPlayerService,
                            item: AudioResult) {

            // Without a host activity the item is dropped, so viewModelOwner must be set before
            // this call has any effect.
            val hostActiv = context.viewModelOwner
            if (hostActiv != null){
                // The view model is looked up only once, from the store of the activity current at
                // that time, and is reused on later calls even if viewModelOwner changes.
                if (context.playerViewModel ==null){

                    val provider = ViewModelProvider(hostActiv.viewModelStore, hostActiv.defaultViewModelProviderFactory, hostActiv.defaultViewModelCreationExtras)

                    context.playerViewModel  = provider[SuraDownloadViewModel::class.java]
                }
                // Publishes the item by assigning it to the download state's value.
                context.playerViewModel?.downloadState?.value = item

            }

        }
    }

    internal val skipLimit = 4

    internal var players: ExoPlayer? = null
    private val retryLimit = 5
    /**
     * Fixed id, so every posted notification replaces the previous one and removeNotification
     * cancels it.
     */
    private val notificationId = 991199 // Default notification ID
    private val pauseAction = "ACTION_PAUSE_AUDIO_SERVICE"
    private val playAction = "ACTION_PLAY_AUDIO_SERVICE"
    internal var isServiceRunning = false
    private var notificationManager: NotificationManager? = null
    /**
     * Null or empty means nothing is loaded; the play methods replace it, and a refused focus
     * request sets it back to null.
     */
    internal var playlist: List<String>? = null
    /**
     * Index into playlist of the URL that was loaded; the play methods limit it to the last valid
     * index.
     */
    internal var currentIndex = 0
    internal var startIndex = 0
    internal var isPrepared = false
    internal var isAutoPlayEnabled = false
    /**
     * Shown to Java callers as a plain field, with no getter or setter.
     */
    @JvmField
    var isSpiritualMode = false
    var viewModelOwner : AppCompatActivity? = null

    /**
     * True between onBind and onUnbind.
     */
    internal var isBoundToClient = false



    /**
     * Null when there is no player or the timeline command is unavailable; because the play
     * methods load one item, this reads 0 after they run, not currentIndex.
     */
    fun getCurrentIndex(): Int? {
        return players?.takeIf { it.isCommandAvailable(Player.COMMAND_GET_TIMELINE) }?.currentMediaItemIndex
    }
 internal var position = DEFAULT_POSITION
    /**
     * -1 means no sura is selected; the notification title shows this value plus one.
     */
    internal var suraIndex = -1
    /**
     * playQariAudio always resets this to the same name, whatever was set before.
     */
    internal var qariName = "Qari Shuraim"
    internal var suraParaName = ""
    internal var isRepeatEnabled = false

    private var playerViewModel: SuraDownloadViewModel? = null

    val selectedQuranItem : ObservableValue by inject()

    /**
     * Set by the spiritual next and previous calls, read for the notification text, and cleared by
     * resetPlayback(true).
     */
    internal var currentSpiritualItem: com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem? = null

    /**
     * Does nothing unless the player is actually playing; it keeps audio focus and leaves the
     * notification unchanged.
     */
    fun pausePlayback() {
        val player = players
        if (player != null && player.isCommandAvailable(Player.COMMAND_PLAY_PAUSE) && player.isPlaying) {
            player.pause()
        }
    }

    internal var pendingItems: List<com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem>? = null


    /**
     * Moves forward with wrap-around and plays only that item's URL as a one-item playlist, which
     * also switches on spiritual mode. Example with three items: current at index 2 gives 0, and a
     * current item not found in the list also gives 0. The item is stored and returned before
     * playUrls runs, so it is returned even if focus is refused and nothing plays.
     */
    fun playNext(current: com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem, items: List<com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem>?): com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem? {
        if (items.isNullOrEmpty()) return null
        val idx = items.indexOfFirst { it == current }
        val next = if (idx == -1 || idx == items.size - 1) 0 else idx + 1
        if (next in items.indices) {
            currentSpiritualItem = items[next]
            playUrls(listOf(items[next].soundURL), applicationContext, 0, isAutoPlay = false)
            return currentSpiritualItem
        }
        return null
    }

    /**
     * Moves back with wrap-around: the first item, or one not found (index -1), goes to the last.
     * Example with three items: index 0 gives 2, index 2 gives 1.
     */
    fun playPrevious(current: com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem, items: List<com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem>?): com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem? {
        if (items.isNullOrEmpty()) return null
        val idx = items.indexOfFirst { it == current }
        val prev = if (idx <= 0) items.size - 1 else idx - 1
        if (prev in items.indices) {
            currentSpiritualItem = items[prev]
            playUrls(listOf(items[prev].soundURL), applicationContext, 0, isAutoPlay = false)
            return currentSpiritualItem
        }
        return null
    }

    /**
     * Cancels only when notifications are enabled; any exception is logged to analytics and not
     * rethrown.
     */
    fun removeNotification() {
        try {
            if (NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
                notificationManager?.cancel(notificationId)
            }
        } catch (e: Exception) {
            AnalyticsLogger.logException("DownloadWorker", Exception("QuranAudioPlayerService removePlayingNotification Exception "))
        }
    }

    private var audioManager: AudioManager? = null
    /**
     * Kept so onDestroy can abandon the same request on API 26 and later; each focus request
     * replaces it.
     */
    private var audioFocusRequest: AudioFocusRequest? = null

    /**
     * Attached to the player in onCreate and removed in onDestroy before release.
     */
    internal val playerListener = AudioPlayerListener(this, 1)

    // Initialize Listener
    private val audioFocusListener = AudioFocusListener(this)
    /**
     * Registered for the becoming-noisy broadcast in onCreate and unregistered in onDestroy.
     */
    private val noisyReceiver = NoisyReceiver(this, 3)

    /**
     * Returns true only when focus is granted right away; a missing audio manager or a missing
     * request gives false. The listener passed here receives later focus changes.
     */
    private fun requestAudioFocus(): Boolean {
        val attrs = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest = NotificationChannels.acceptDelayedFocusGain(ServiceCompatUtils.createAudioFocusRequestBuilder()
                .setAudioAttributes(attrs)
            )
                .setOnAudioFocusChangeListener(audioFocusListener)
                .build()
            audioFocusRequest?.let { request ->
                val result = audioManager?.requestAudioFocus(request)
                result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
            } ?: false
        } else {
            // Older APIs request focus through the stream-based call with the same listener.
            @Suppress("DEPRECATION")
            val result = audioManager?.requestAudioFocus(
                audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
            )
            result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        }
    }

    /**
     * Resumes media playback if paused
     * Only when a player exists and play/pause is available
     */
    fun resumeMedia() {
        // A refused focus request here does a full stop: indexes go to 0, the player is stopped
        // and cleared, the notification is removed and the playlist is dropped.
        val player = players
        //Check that play/pause is available
        if (player == null || !player.isCommandAvailable(Player.COMMAND_PLAY_PAUSE)) return

        //Request audio focus for playback
        if (!requestAudioFocus()) {
            Log.d("audioService", "resumeMedia: LOSS Audio Focus Now ")

            currentIndex = DEFAULT_POSITION
            position = DEFAULT_POSITION
            if (players != null) {
                resetPlayback()
            }
            playlist = null
            return
        }

        // Skips play() when the player is already running, so repeated resume calls do no harm.
        if (!player.isPlaying) {
            player.play()
        }
        Log.d("audioService", "resumeMedia: GOT Audio Focus = ${player.isPlaying}")
    }

    override fun onCreate() {
        super.onCreate()
        Log.d("audioService", "QuranAudioPlayerService: onCreate Service")

        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Channels exist only on API 26 and later; each one is created only when the lookup finds
        // none, so repeated service starts do not recreate them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


            var mChannel = notificationManager?.let { NotificationChannels.getServiceChannel(it) }
            if (mChannel == null) {
                NotificationChannels.noOpPrayer()
                mChannel = NotificationChannels.createServiceChannel()
                NotificationChannels.setServiceChannelDescription(mChannel)
                notificationManager?.createNotificationChannel(mChannel)
            }

            var player_channel = notificationManager?.let { NotificationChannels.getPlayerChannel(it) }
            if (player_channel == null) {
                NotificationChannels.noOpPrayer()
                player_channel = NotificationChannels.createPlayerChannel()
                NotificationChannels.setPlayerChannelDescription(player_channel)
                notificationManager?.createNotificationChannel(player_channel)
            }
        }

        // Track selector with renderer 0 disabled
        val trackSelector = DefaultTrackSelector(this)
        trackSelector.setParameters(trackSelector.buildUponParameters().setRendererDisabled(0, true).build())

        // DefaultDataSource uses the upstream factory for network URIs and handles local URI
        // schemes itself.
        val dataSourceFactory = DefaultDataSource.Factory(this, UpstreamDataSourceFactory(6))
        val builder = ExoPlayer.Builder(this)
        builder.setTrackSelector(trackSelector)
        builder.setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))

         players = builder.build()

        val audioAttributes2 = PlayerAudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
        // Passing false keeps ExoPlayer from managing audio focus, leaving focus entirely to
        // requestAudioFocus and the focus listener.
        players?.setAudioAttributes(audioAttributes2, false)

        players?.addListener(playerListener)

        // Handle headphone disconnection
        val filter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        // Must match the unregisterReceiver in onDestroy.
        registerReceiver(noisyReceiver, filter)
    }

    /**
     * Removes the listener before release so no callbacks arrive during teardown, then sets the
     * player to null so later calls become no-ops through safe calls.
     */
    override fun onDestroy() {
        removeNotification()
        Log.d("audioService", "onDestroy: Service Destroyed")

        players?.removeListener(playerListener)
        players?.release()
        players = null

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest?.let { request ->
                audioManager?.let { manager ->
                    NotificationChannels.abandonAudioFocus(manager, request)
                }
            }
        } else {
            @Suppress("DEPRECATION") audioManager?.abandonAudioFocus(audioFocusListener)
        }

        unregisterReceiver(noisyReceiver)
        // Clear resources or references
        playlist = null
        isServiceRunning = false

        // Call super to complete the destruction process
        super.onDestroy()
    }

    internal var isLooping = false

    /**
     * Takes a Context only for the notification, and a null one returns before focus is requested.
     * The earlier playlist is stopped only if it is non-empty and both commands are available.
     * Playback always starts at the first URL, and an empty list leaves nothing loaded.
     */
    fun playQariAudio(urls: List<String>, autoStart: Context?, surahName: Int, repeat: Boolean, suraParaName: String) {
        autoStart ?: return
        if (!requestAudioFocus()) {
            // Handle audio focus denied
            currentIndex = DEFAULT_POSITION
            position = DEFAULT_POSITION
            if (players != null) {
                resetPlayback()
            }
            playlist = null
            return
        }

        if (!playlist.isNullOrEmpty()) {
            if (players?.isCommandAvailable(Player.COMMAND_CHANGE_MEDIA_ITEMS) == true)
                if (players?.isCommandAvailable(Player.COMMAND_STOP) == true) {
                    players?.stop()
                    players?.clearMediaItems()
                }
        }

        playlist = urls
        // The assertion holds because playlist was just assigned from a non-null list.
        if (playlist!!.isNotEmpty()) {
            suraIndex = surahName
            isRepeatEnabled = repeat
            qariName = "Qari Shuraim"
            this.suraParaName = suraParaName
            currentIndex = DEFAULT_POSITION
            position = DEFAULT_POSITION
            if (players?.isCommandAvailable(Player.COMMAND_SET_MEDIA_ITEM) == true) {
                val mediaItem = MediaItem.fromUri(playlist!![currentIndex])
                players?.setMediaItem(mediaItem)
                players?.prepare()
                // The notification is posted with the pause button before play() is called.
                showPlaybackNotification(autoStart, players?.currentMediaItemIndex ?: 0, true)
                players?.play()
            }
        }
    }


    /**
     * startIndex is limited only from above: with 3 URLs and startIndex 7, currentIndex becomes 2
     * while trackStartIndex still reports 7. startIndex must not be negative, because the list
     * lookup would then throw.
     */
    fun playPlaylist(urls: List<String>, autoStart: Context?, surahName: Int, repeat: Boolean, defQariName: String = "Qari Shuraim", suraParaName: String = "", startIndex: Int = 0, autoPlay: Boolean = false) {
        autoStart ?: return
        if (!requestAudioFocus()) {
            // Handle audio focus denied
            currentIndex = DEFAULT_POSITION
            position = DEFAULT_POSITION
            if (players != null) {
                resetPlayback()
            }
            playlist = null
            return
        }

        if (!playlist.isNullOrEmpty()) {
            if (players?.isCommandAvailable(Player.COMMAND_CHANGE_MEDIA_ITEMS) == true)
                if (players?.isCommandAvailable(Player.COMMAND_STOP) == true) {
                    players?.stop()
                    players?.clearMediaItems()
                }
        }

        playlist = urls
        if (playlist!!.isNotEmpty()) {
            suraIndex = surahName
            isRepeatEnabled = repeat
            qariName = defQariName
            this.suraParaName = suraParaName
            currentIndex = startIndex.coerceAtMost(playlist!!.size - 1)
            this.startIndex = startIndex
            this.isAutoPlayEnabled = autoPlay
            position = 0
            if (players?.isCommandAvailable(Player.COMMAND_SET_MEDIA_ITEM) == true) {
                // Cleared before each new item is loaded; playQariAudio does not clear it.
                isTrackChanged = false
                val mediaItem = MediaItem.fromUri(playlist!![currentIndex])
                players?.setMediaItem(mediaItem)
		      players?.prepare()
                showPlaybackNotification(autoStart, players?.currentMediaItemIndex ?: 0, true)
                players?.play()
            }
        }
    }

    // Play a list of URLs as a playlist
    fun playUrls(
        urls: List<String>,
        context: Context?,
        startIndex: Int = 0,
        isAutoPlay: Boolean = false
    ) {
        // Spiritual mode is switched on before the focus check, so it stays on even when focus is
        // refused. Sura index, qari and name stay unchanged, and the notification shows spiritual
        // text instead.
        context ?: return
        isSpiritualMode = true
        if (!requestAudioFocus()) {
            currentIndex = DEFAULT_POSITION
            position = DEFAULT_POSITION
            if (players != null) {
                resetPlayback()
            }
            playlist = null
            return
        }
        if (!playlist.isNullOrEmpty()) {
            if (players?.isCommandAvailable(Player.COMMAND_CHANGE_MEDIA_ITEMS) == true) {
                if (players?.isCommandAvailable(Player.COMMAND_STOP) == true) {
                    players?.stop()
                    players?.clearMediaItems()
                }
            }
        }
        playlist = urls
        if (playlist!!.isNotEmpty()) {
            currentIndex = startIndex.coerceAtMost(playlist!!.size - 1)
            isAutoPlayEnabled = isAutoPlay
            position = DEFAULT_POSITION
            if (players?.isCommandAvailable(Player.COMMAND_SET_MEDIA_ITEM) == true) {

                isTrackChanged = false
                val mediaItem = MediaItem.fromUri(playlist!![currentIndex])

                players?.setMediaItem(mediaItem)
		      players?.prepare()
                showPlaybackNotification(context, players?.currentMediaItemIndex ?: 0, true)
                players?.play()
            }
        }
    }


    internal var isTrackChanged = false

    // Names AudioPlayerListener uses for the members above
    internal var player: ExoPlayer?
        get() = players
        set(value) { players = value }
    internal val suraParaNumber get() = suraIndex
    internal val maxRetries get() = retryLimit
    /**
     * Wraps the already injected value in a lazy, so reading it never triggers a second injection.
     */
    internal val viewModel: Lazy<ObservableValue> = lazy { selectedQuranItem }
    internal fun getViewModel() = selectedQuranItem
    internal fun setSelectedItem(selectedItem: AudioResult) = setSelectedItem(this, selectedItem)

    // Names the audio screens use for the controls above
    fun resumeAudio() = resumeMedia()
    fun resume() = resumeMedia()
    fun pauseAudio() = pausePlayback()
    fun pause() = pausePlayback()
    fun currentPlayerPosition() = getCurrentIndex()
    fun currentPosition() = getCurrentIndex()
    val currentSuraParaIndex get() = suraIndex
    val isPlaybackStarted get() = isPrepared
    // Stopped: the player was released or holds no playlist; a paused player is not stopped.
    val isStopped get() = players == null || playlist.isNullOrEmpty()
    val rParaIndex get() = suraIndex
    val currentSuraIndex get() = suraIndex
    fun currentAyaIndex() = getCurrentIndex() ?: 0
    val trackStartIndex get() = startIndex
    /**
     * Overload for list screens: index becomes the sura index and name the shown title, and the
     * qari name is fixed.
     */
    fun playPlaylist(urls: List<String>, context: Context?, index: Int, repeat: Boolean, name: String, startIndex: Int) =
        playPlaylist(urls, context, index, repeat, "Qari Shuraim", name, startIndex)
    /**
     * Kotlin code reading the property gets isPrepared, while isPlaying() asks the player. The
     * JvmName keeps the property getter from clashing with that function on the JVM.
     */
    val isPlaying @JvmName("isPlayingPrepared") get() = isPrepared
    fun isPlaying() = players?.isPlaying == true
    /**
     * Also true when there is no player.
     */
    fun isPaused() = players?.isPlaying != true
    fun start() = resumeMedia()
    /**
     * These move through the player's own item list, not through playlist or currentIndex.
     */
    fun previous() = players?.seekToPreviousMediaItem()
    fun next() = players?.seekToNextMediaItem()
    val trackName get() = suraParaName

    // The lists pass isSura as the repeat flag, so it tells whether a sura (not a juz) plays.
    val isPlaybackStopped get() = isRepeatEnabled
    /**
     * release(false) stops and clears the player but keeps the sura and mode state.
     */
    fun release(clearPlaylist: Boolean) = resetPlayback(clearPlaylist)
    fun playNext() = players?.seekToNextMediaItem()
    fun playPrevious() = players?.seekToPreviousMediaItem()
    fun playAudioList(urls: List<String>, context: Context?, index: Int, repeat: Boolean, name: String, startIndex: Int) =
        playPlaylist(urls, context, index, repeat, "Qari Shuraim", name, startIndex)


    /**
     * The flag resets the selection state: sura index, auto-play, looping and spiritual mode. The
     * playlist field is left as it is; callers that need it gone set it to null themselves. Either
     * way the player is stopped, its items are cleared and the notification is removed.
     */
    fun resetPlayback(clearPlaylist: Boolean = false) {
        if (clearPlaylist) {

            suraIndex = -1
            isAutoPlayEnabled = false
            isLooping = false
            currentSpiritualItem = null
            isSpiritualMode =false
        }
        players?.stop()
        players?.clearMediaItems()
        removeNotification()
    }

    /**
     * Does nothing when notifications are disabled or the manager is missing. Every call rebuilds
     * the whole notification under the same id, so it replaces the previous one.
     */
    fun showPlaybackNotification(context: Context, currentSoundIndex: Int, isPlaying: Boolean) {
        if (NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
            notificationManager?.let {
                // Create intent for notification actions
                val uniqueId: Int = System.currentTimeMillis().toInt()
                val uniqueId2: Int = (System.currentTimeMillis() + 1).toInt()
                val uniqueId3: Int = (System.currentTimeMillis() + 2).toInt()

                val pauseIntent = Intent(context, QuranAudioPlayerService::class.java).apply {
                    action = pauseAction
                }

                val playIntent = Intent(context, QuranAudioPlayerService::class.java).apply {
                    action = playAction
                }

                // Routes back into onStartCommand, which compares the action string.
                val pausePendingIntent = PendingIntent.getService(
                    context, uniqueId, pauseIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

                val playPendingIntent = PendingIntent.getService(
                    context,
                    uniqueId2,
                    playIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

                // Tapping the notification body opens MainActivity in a new task.
                val notificationIntent = Intent(this, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }

                val contentIntent = PendingIntent.getActivity(
                    this,
                    uniqueId3,
                    notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

                // Create a notification
                val notificationBuilder = NotificationCompat.Builder(context, "media_service_player_channel_id")
                    .setContentTitle(null)
                    .setSmallIcon(R.drawable.ic_logo_foreground)
                    .setOnlyAlertOnce(true)
                    .setAutoCancel(false)
                    .setCategory(Notification.CATEGORY_TRANSPORT)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                // Media item
                if (isSpiritualMode) {
                    // Maps the item's type to the second line; a null item or another type shows
                    // the generic label.
                    val section = when (currentSpiritualItem?.type) {
                        com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualType.QURAN_RECITATION -> "Quran Recitation"
                        com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualType.SPIRITUAL_DHIKR -> "Spiritual Dhikr"
                        com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualType.SPIRITUAL_DARS -> "Spiritual Dars"
                        else -> "Spiritual Audio"
                    }
                    // Show spiritual item title in the primary line
                    notificationBuilder.setContentTitle("Spiritual Audio: " + currentSpiritualItem?.title)
                    // Secondary line shows type/category
                    notificationBuilder.setContentText(section)
                } else {
                    // Example: suraIndex 1, suraParaName "Al-Baqarah", currentSoundIndex 0 gives
                    // "2 - Al-Baqarah | <audio string>. 1".
                    notificationBuilder.setContentTitle("${suraIndex + 1} - $suraParaName | " + context.getString(R.string.audio) + ". ${currentSoundIndex + 1}")
                    notificationBuilder.setContentText(context.getString(R.string.qari_shuraim) + " | " + qariName)
                }

                notificationBuilder.setContentIntent(contentIntent)

                // Playback controls
                if (isPlaying) {
                    notificationBuilder.addAction(
                        android.R.drawable.ic_media_pause,
                        context.getString(R.string.pause),
                        pausePendingIntent
                    )
                } else {
                    notificationBuilder.addAction(
                        android.R.drawable.ic_media_play,
                        context.getString(R.string.play),
                        playPendingIntent
                    )
                }

                val notification = notificationBuilder.build()

                it.notify(notificationId, notification)
            }
        }
    }

    /**
     * LifecycleService needs super.onBind for its lifecycle events; the client then gets the
     * stored binder.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        isBoundToClient = true
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        Log.d("audioService", "onStartCommand: Entered")

        // Intents with no action or another action are ignored apart from the log line.
        when {
            intent?.action == pauseAction -> {
                pausePlayback()
            }
            intent?.action == playAction -> {
                // Add important check for current playback state
                if (players?.isPlaying != true && players?.isCommandAvailable(Player.COMMAND_PLAY_PAUSE) == true) {

                    // This local shadows the currentIndex field and holds the player's item index.
                    val currentIndex = getCurrentIndex()

                    // An index of 1 or more, or any index of 0 or more in spiritual mode, goes
                    // through resumeMedia, which asks for focus first. Otherwise, for example
                    // index 0 in recitation mode or a null index, play() is called with no focus
                    // request.
                    if (currentIndex != null && (currentIndex.plus(1) > 1
                                || (isSpiritualMode && currentIndex >= 0))) {
                        resumeMedia()
                    } else {
                        players?.play()
                    }
                }
            }
        }

        // Once the system kills the service, it is not restarted.
        return START_NOT_STICKY
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // Set flag to false when activity disconnects
        isBoundToClient = false
        return super.onUnbind(intent)
    }

    /**
     * Created with the service itself; it is initialised when the service is constructed, before
     * any onBind call.
     */
    private val binder = QuranServiceBinder(this)
}
