/*
 * Runs the Quran dashboard screen. initContent builds a non-cancelable download dialog, shows
 * whether the sixteen-line set in downloadDir is present or downloading, wires the buttons, and
 * fills the resume card from the stored last-seen feature. showDownloadProgress asks
 * downloadViewModel for URLs. Its results reach QuranAudioResponseHandler through the LiveData
 * observers set in initContent. launchAudioZipDownload checks a download id kept in DataStore,
 * then resumes that download or enqueues a new one through Download16LineWorker. downloadDir is
 * set in initContent, and the methods that read it depend on that call having run first.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran

import analytics.logEvent
import android.app.AlertDialog
import android.content.Context
import android.content.IntentFilter
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.quran.QuranPages
import app.ui.fragment.ViewBindingFragment
import clicks.debounce
import com.downloader.Status
import repository.PreferencesRepository
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.ads.natives.NativeAdDisplayer
import com.easy.quranapp.onetooneclass.ads.natives.enums.NativeLayoutType
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.AudioURLsRequest
import com.easy.quranapp.onetooneclass.data.online.viewmodel.AudioURLAPIViewModel
import com.easy.quranapp.onetooneclass.databinding.DialogDownloadQuranBinding
import com.easy.quranapp.onetooneclass.databinding.FragmentQuranBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.managers.threads.Download16LineWorker
import com.easy.quranapp.onetooneclass.presentation.features.quran.utils.enums.QuranLastSeenFeature
import com.easy.quranapp.onetooneclass.presentation.startup.StartupDependencyFactory
import com.easy.quranapp.onetooneclass.utils.extentions.dataStore
import com.easy.quranapp.onetooneclass.utils.extentions.quranPdfPath
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import com.easy.quranapp.onetooneclass.utils.extentions.isActivityAlive
import downloads.DialogHelper
import app.ui.dialog.DialogHolder
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import receivers.LocalActionReceiver

class QuranFragment : ViewBindingFragment<FragmentQuranBinding>(FragmentQuranBinding::inflate) {

    val settingsManager by lazy { DIComponent() }
    /**
     * This is a plain Lazy, not a delegate, so callers must read it through .value.
     */
    val repository = lazy { PreferencesRepository() }

    private val pageInfoHelper by lazy { QuranPages() }
    /**
     * Stays null until initContent assigns it. isAudioDownloaded and launchAudioZipDownload build
     * their paths from it.
     */
    private var downloadDir: File? = null
    /**
     * The factory comes from QuranActionHandler(8, this). The `as` cast throws ClassCastException
     * if that result is not a ViewModelProvider.Factory.
     */
    val downloadViewModel: AudioURLAPIViewModel by viewModels(factoryProducer = {
        QuranActionHandler(8, this).invoke() as ViewModelProvider.Factory
    })
    /**
     * Recomputed from isDownloadFresh on every onResume.
     */
    var hasRecentDownload = false
    /**
     * Used as the IntentFilter action in onResume, so the receiver only gets local broadcasts that
     * carry exactly this action.
     */
    private val broadcastAction = "ixreRelQuranBroadCastAction"

    /**
     * The holder lives as long as the fragment, but its dialog lives only from initContent until
     * onDestroyView.
     */
    val progressDialogHolder = lazy { DialogHolder() }
    var downloadDialogBinding: DialogDownloadQuranBinding? = null
    private val nativeAdHelper by lazy { NativeAdDisplayer() }
    /**
     * Registered in onResume and unregistered in onPause, so it only receives broadcasts while the
     * fragment is resumed.
     */
    private val broadcastReceiver = LocalActionReceiver(this, 5)

    /**
     * Clears the QURAN_HOME native ad that initContent loads, before the fragment is torn down.
     */
    override fun onDestroy() {
        nativeAdHelper.clearNativeAd(NativeLayoutType.QURAN_HOME)
        super.onDestroy()
    }

    override fun initContent() {
        val dialogHolder = progressDialogHolder.value
        val hostActivity = activity
        // The dialog is built only when the host activity exists and is neither finishing nor
        // destroyed. Otherwise both dialogHolder.dialog and downloadDialogBinding stay null, so
        // any code that uses them must check for null.
        if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
            downloadDialogBinding = DialogDownloadQuranBinding.inflate(hostActivity.layoutInflater)
            val dialog = AlertDialog.Builder(hostActivity, R.style.AppDialogTheme)
                .setView(downloadDialogBinding?.root)
                .create()
            dialogHolder.dialog = dialog
            // With both flags off, neither back nor an outside touch closes it; only code can
            // dismiss it.
            dialog?.setCancelable(false)
            dialogHolder.dialog?.setCanceledOnTouchOutside(false)
            dialogHolder.dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_dialog_transparent)
        }

        // Asserted non-null, so this throws if initContent runs without a view.
        val b = binding!!
        b.toolbar.tvTitle.text = context.getStringOrEmpty(R.string.zoom_background)
        b.progressIndicator.max = 100
        b.progressIndicator.progress = 0

        // Must run before isAudioDownloaded on the next lines, which reads downloadDir.
        downloadDir = File(context.quranPdfPath);

        if (!downloadDir!!.exists()) downloadDir?.mkdirs()
        // The download state is checked only when the folder does not hold the full file count.
        if (!isAudioDownloaded()) {
            viewLifecycleOwner.lifecycleScope.launch {
                val isDownloading = checkDownloadStatus()
                // The DataStore read suspends, and the view may be destroyed meanwhile, so the
                // block stops when cancelled and reaches views only through binding?.let.
                if (!isActive) return@launch

                binding?.let { b ->
                    if (isDownloading) {
                        b.ivDownload.visibility = View.GONE
                        b.progressIndicator.visibility = View.VISIBLE
                        b.tvProgress.visibility = View.VISIBLE
                        b.btn16LineQuran.isEnabled = false;
                    } else {
                        b.ivDownload.visibility = View.VISIBLE
                        b.progressIndicator.visibility = View.GONE
                        b.tvProgress.visibility = View.GONE
                        b.btn16LineQuran.isEnabled = true
                    }
                }
            }
        }

        // The three streams feed QuranAudioResponseHandler with codes 0, 1 and 2. Observing with
        // viewLifecycleOwner removes these observers when the view is destroyed.
        downloadViewModel.suraURLs.observe(viewLifecycleOwner, Observer { QuranAudioResponseHandler(0, this).invoke(it) })
        downloadViewModel.appCheckToken.observe(viewLifecycleOwner, Observer { QuranAudioResponseHandler(1, this).invoke(it) })
        downloadViewModel.error.observe(viewLifecycleOwner, Observer { QuranAudioResponseHandler(2, this).invoke(it) })

        // Every button ignores repeat taps within 500 ms. The integer passed with this fragment
        // selects the action.
        b.toolbar.btnBack.debounce(500L, QuranActionHandler(this, 0))
        // btnResume gets this handler here and is given another by whichever show method runs
        // below.
        b.btnResume.debounce(500L, StartupDependencyFactory(16))
        b.btn15LineQuran.debounce(500L, QuranActionHandler(this, 4))
        b.btn16LineQuran.debounce(500L, QuranActionHandler(this, 5))
        b.btnTranslatedQuran.debounce(500L, QuranActionHandler(this, 6))
        b.btnAudioQuran.debounce(500L, QuranActionHandler(this, 7))

        // The stored enum name is parsed with valueOf. A missing or unknown value falls to
        // showDefaultSurah. For example, "FIFTEEN_LINE_SURA" leads to showFifteenLineResume(true),
        // and both sixteen-line values share showIxreRelResume.
        val lastSeenValue = settingsManager.lastSeenPreferences().preferences
            .getString("quran_last_seen_feature_key", null)
        var lastSeenFeature: QuranLastSeenFeature? = null
        if (lastSeenValue != null) {
            try {
                lastSeenFeature = QuranLastSeenFeature.valueOf(lastSeenValue)
            } catch (e: IllegalArgumentException) {
                // unknown stored value: the default surah is shown below
            }
        }

        when (lastSeenFeature) {
            QuranLastSeenFeature.LINE_BY_LINE_PARA -> showLineByLineResume(false)
            QuranLastSeenFeature.LINE_BY_LINE_SURA -> showLineByLineResume(true)
            QuranLastSeenFeature.FIFTEEN_LINE_PARA -> showFifteenLineResume(false)
            QuranLastSeenFeature.FIFTEEN_LINE_SURA -> showFifteenLineResume(true)
            QuranLastSeenFeature.SIXTEEN_LINE_PARA -> showIxreRelResume()
            QuranLastSeenFeature.SIXTEEN_LINE_SURA -> showIxreRelResume()
            else -> showDefaultSurah()
        }

        // The nullable cast passes null when detached, but throws if the activity is not an
        // AppCompatActivity.
        nativeAdHelper.loadShowNativeAds(
            activity as AppCompatActivity?,
            binding!!.adsPlaceHolder,
            settingsManager.getAdsViewModel().getAdsControl("native_quran_dashboard"),
            NativeLayoutType.QURAN_HOME
        )
        logEvent("quran_dashboard_screen");
    }

    /**
     * Reads one snapshot with first(). A missing key gives -1, which callers treat as no stored
     * download.
     */
    private suspend fun getDownloadIDDataStore(context: Context): Int {
        val key = intPreferencesKey("ixreRelQuran.zip")
        return context.dataStore.data.map { preferences -> preferences[key] ?: -1 }.first()
    }

    /**
     * Returns false when detached, when no id is stored, or for any status but RUNNING. A queued
     * or paused download therefore shows the idle UI here.
     */
    private suspend fun checkDownloadStatus(): Boolean {
        val context = context ?: return false
        val id = getDownloadIDDataStore(context)

        return id != -1 && DialogHelper.getDownloadStatus(id) == Status.RUNNING
    }

    fun isRecentSession() = isDownloadFresh()

    /**
     * Fresh means a positive save time, a non-empty token, and an age in milliseconds within the
     * limit. For example, a token saved 10 days ago is 864,000,000 ms old, so it is fresh; one
     * saved 30 days ago is 2,592,000,000 ms old, so it is not.
     */
    fun isDownloadFresh(): Boolean {
        if (settingsManager.tokenPreferences().getTokenSavedAt() <= 0L ||
            settingsManager.tokenPreferences().getToken().isEmpty()
        ) {
            return false
        }
        val timeDifference = (System.currentTimeMillis() - settingsManager.tokenPreferences().getTokenSavedAt())
        // 27 days
        return timeDifference <= 2332800000L
    }

    /**
     * Fallback card shown when no valid last-seen feature is stored.
     */
    fun showDefaultSurah() {
        val binding = binding!!
        binding.tvResumeTitle.text = "Al-Fatiha"
        binding.tvResumeDetail.text =
            resources.getString(R.string.juz_para) + " 1"
        binding.btnResume.debounce(exec = QuranActionHandler(this, 1))
    }

    /**
     * Does nothing when the activity is not alive or the view is gone. Otherwise it restores the
     * idle download UI.
     */
    fun showDownloadComplete() {
        if (isActivityAlive()) {
            binding?.let { b ->
                b.btn16LineQuran.isEnabled = true
                b.ivDownload.visibility = View.VISIBLE
                b.progressIndicator.visibility = View.GONE
                b.tvProgress.visibility = View.GONE
            }
        }
    }

    /**
     * With no saved model, the card and button keep what initContent gave them. The stored
     * startPage is shown one higher, so 4 appears as "Page: 5". The English name is preferred, and
     * the Arabic name is used when the English one is empty.
     */
    fun showFifteenLineResume(isSura: Boolean) {
        val settings = settingsManager.lastSeenPreferences()
        val model = if (isSura) {
            settings.getFifteenLineSuraModel()
        } else {
            settings.getFifteenLineParaModel()
        }
        model?.let {
            val pageNumber = model.startPage
            val paraNumber = model.paraNumber
            val surahNumber = model.suraNameEnglish

            val resultPageNumber = pageNumber + 1
            if (surahNumber != null && surahNumber.isNotEmpty()) {
                binding!!.tvResumeTitle.text = surahNumber
                binding!!.tvResumeDetail.text =
                    resources.getString(R.string.juz_para) + " " + paraNumber + " | Page: " + resultPageNumber
            } else {
                // left-to-right mark keeps the Arabic name from reordering the layout
                binding!!.tvResumeTitle.text = "\u200E${model.suraNameArabic}"
                binding!!.tvResumeDetail.text = model.suraNameArabic
                binding!!.tvResumeDetail.text =
                    resources.getString(R.string.juz_para) + " " + paraNumber + " | Page: " + resultPageNumber
            }
            binding!!.btnResume.debounce(exec = QuranPageImageAction(model, isSura, this, 0))
        }
    }

    /**
     * Needs the observers from initContent, because the URL result only comes back through
     * downloadViewModel's LiveData. The request sends the saved token and token type.
     */
    fun showDownloadProgress() {
        val b = binding!!
            b.ivDownload.visibility = View.GONE
            b.progressIndicator.visibility = View.VISIBLE
            b.tvProgress.visibility = View.VISIBLE
            b.btn16LineQuran.isEnabled = false

            val request = AudioURLsRequest(fetchType = "ixrerel")
            downloadViewModel.getOnlineSuraURLsList(
                settingsManager.tokenPreferences().getToken(),
                settingsManager.tokenPreferences().getTokenType(),
                request,
                getString(R.string.err_something_went_wrong)
            )
    }

    /**
     * Returns silently when detached. The worker gets the application context rather than the
     * fragment's.
     */
    private fun enqueueDownload(audioURL: String, dir: String) {
        val ctx = context ?: return
        Download16LineWorker(ctx.applicationContext).start16LineQuranDownload(audioURL, dir)
    }


    /**
     * Counts every entry that listFiles returns, subfolders included. Only exactly 549 counts as
     * complete, and an unreadable folder counts as 0.
     */
    fun isAudioDownloaded(): Boolean {
        val directory = File(downloadDir?.absolutePath.toString())
        val isDirectoryExists = directory.exists() && directory.isDirectory
        if (isDirectoryExists) {
            val quranAudioFlies = downloadDir?.listFiles()?.size ?: 0
            // number of audio files expected in a complete sixteen-line download
            if (quranAudioFlies == 549) {
                return true
            }
        }
        return false
    }

    /**
     * The surah number is shown one higher, so a stored 0 appears as 1, while paraNumber is shown
     * as stored. An empty English name switches the title to the Arabic name.
     */
    fun showLineByLineResume(isSura: Boolean) {
        val settings = settingsManager.lastSeenPreferences()
        val model = if (isSura) {
            settings.getLineByLineSuraModel()
        } else {
            settings.getLineByLineParaModel()
        }
        model?.let {
            val paraNumber = model.paraNumber
            val surahNumber = model.suraNumber
            val surahNameEnglish = model.suraNameEnglish
            val surahNameArabic = model.suraNameArabic

            if (surahNameEnglish != null && surahNameEnglish.isNotEmpty()) {
                binding!!.tvResumeTitle.text = surahNameEnglish
                if (!isSura) {
                    binding!!.tvResumeDetail.text =
                        resources.getString(R.string.juz_para) + " " + paraNumber + " | " + surahNameArabic
                } else {
                    binding!!.tvResumeDetail.text =
                        resources.getString(R.string.label_surah) + " " + (surahNumber + 1) + " | " + surahNameArabic
                }
            } else {
                binding!!.tvResumeTitle.text = "\u200E" + surahNameArabic
                if (!isSura) {
                    binding!!.tvResumeDetail.text =
                        resources.getString(R.string.juz_para) + " " + paraNumber + " | " + surahNameArabic
                } else {
                    binding!!.tvResumeDetail.text =
                        resources.getString(R.string.label_surah) + " " + (surahNumber + 1) + " | " + surahNameArabic
                }
            }
            binding!!.btnResume.debounce(exec = QuranPageImageAction(model, isSura, this, 1))
        }
    }

    fun showIxreRelResume() {
        // Defaults to page 2 when nothing is stored. The page is looked up as is, with no offset:
        // first gives the title and second the juz.
        val currentPage = settingsManager.lastSeenPreferences().preferences
            .getInt("sixteen_line_current_page", 2)
        val actualPage = currentPage;

        val surahInfo = pageInfoHelper.getSurahForPage(actualPage)

        // Display info
        binding!!.tvResumeTitle.text = surahInfo.first
        binding!!.tvResumeDetail.text = "Juz: ${surahInfo.second} | Page: $actualPage"

        binding!!.btnResume.debounce(exec = QuranActionHandler(this, 2))
    }

    /**
     * The dialog is dismissed before its references are dropped. Because the holder outlives the
     * view, the next initContent builds a fresh dialog and binding.
     */
    override fun onDestroyView() {
        val dialogHolder = progressDialogHolder.value
        if (dialogHolder.dialog != null && dialogHolder.dialog!!.isShowing) {
            dialogHolder.dialog?.dismiss()
        }
        dialogHolder.dialog = null
        downloadDialogBinding = null
        super.onDestroyView()
    }

    /**
     * Pairs with the registration in onResume.
     */
    override fun onPause() {
        super.onPause()
        context?.let { LocalBroadcastManager.getInstance(it) }
            ?.unregisterReceiver(broadcastReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Time passes while the fragment is paused, so freshness is recomputed on each resume.
        hasRecentDownload = isDownloadFresh();

        context?.let {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(broadcastReceiver, IntentFilter(broadcastAction))
        }
    }

    /**
     * Uses viewLifecycleOwner, so it must be called while the view exists. With a stored id, a
     * running or queued download is left alone and a paused one is resumed. Any other status, no
     * id, or no context starts a new download into downloadDir.
     */
    fun launchAudioZipDownload(zipFileURL: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            Log.d("sixteenlinequran" , "PRDownloader Status: AAA")
            val ctx = context
            // A null context gives a null id, which leads to enqueueDownload, and that then
            // returns early for the same reason.
            val currentId = if (ctx != null) getDownloadIDDataStore(ctx) else null

            if (currentId != null && currentId != -1) {
                when (DialogHelper.getDownloadStatus(currentId)) {
                    Status.RUNNING, Status.QUEUED -> {
                        // already in progress
                    }
                    Status.PAUSED -> DialogHelper.resumeDownload(currentId)
                    else -> enqueueDownload(zipFileURL, downloadDir?.absolutePath.toString())
                }
            } else {
                enqueueDownload(zipFileURL, downloadDir?.absolutePath.toString())
            }
        }
    }
}
