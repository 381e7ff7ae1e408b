/*
 * Handles the three taps on a juz row, chosen by the action code given at construction: 0 opens
 * the reading screen for the juz, 1 hands the row to toggleSuraDownload, and any other value plays
 * or resumes its audio. Each branch finds the row from holder.bindingAdapterPosition, reads the
 * item from the passed adapter, and acts only when adapter.listener is a FifteenLineJuzFragment.
 * The play branch reads and writes fragment-level state through imported extension properties such
 * as pendingReset, audioPlaying and audioUrlsRequest. It then chooses between offline files,
 * cached URLs and a fresh URL request.
 */
package app.quran.ui

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.AudioURLsRequest
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenLineJuzFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.JuzPagesCallback
import com.easy.quranapp.onetooneclass.utils.extentions.getQariAudioDirectory
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated
import com.easy.quranapp.onetooneclass.utils.extentions.showToast
import navigation.QuranReadingDirections
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.isFetching
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.pendingReset
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.audioPlaying
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.audioService
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.koinManager
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.networkHelper
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.isOnline
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.quranRepo
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.hasRecentPlayback
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.qariFolderName
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.audioUrlsRequest
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.sourceType
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.onlineViewModel
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.setFetching

@Suppress("DEPRECATION")
class JuzClickAction(
    private val holder: JuzViewHolder,
    private val adapter: QuranItemAdapter,
    private val action:Int
)  : () -> Unit {

    override fun invoke(){
       when(action){
           0->{
               Log.d("quranParagraph", ": ParaAdapter Click")
               // A holder at NO_POSITION is no longer bound to a row, so the tap is ignored
               // instead of indexing the list with -1.
               if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                   val clickListener = adapter.listener
                   if (clickListener != null) {
                       val item = adapter.getItem(holder.bindingAdapterPosition)
                       val suraItemPosition = holder.bindingAdapterPosition


                       when (clickListener) {
                           is FifteenLineJuzFragment -> {
                               if (clickListener.isFragmentStarted()) {
                                   clickListener.apply {
                                       item.apply {
                                           // isFetching is set before navigation starts, and only
                                           // when the fragment reports that it is started.
                                           clickListener.isFetching = true

                                             // paraNumber is the row position plus one, so the
                                             // first row (position 0) opens para 1. The name,
                                             // verses and start page come from the item.
                                             clickListener.launchWhenCreated(
                                                 viewId = R.id.sura_fragment,
                                                 args = QuranReadingDirections.actionToQuranReading(
                                                     paraNameArabic = paraNameArabic,
                                                     paraNameEnglish = paraNameEnglish,
                                                     paraNumber = suraItemPosition + 1,
                                                     verses = paraVerses,
                                                     startPage = paraStartPage,
                                                     isSura = false
                                                 ))
                                       }
                                   }
                               }
                           }
                       }
                   }
               }
              return
           }
           1->{
               if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                   val clickListener = adapter.listener
                   if (clickListener != null) {
                       val item = adapter.getItem(holder.bindingAdapterPosition)
                       val suraItemPosition = holder.bindingAdapterPosition
                       when (clickListener) {
                           is FifteenLineJuzFragment -> {
                                // Download toggling is handed entirely to the fragment, and this
                                // branch makes no isFragmentStarted check.
                                clickListener.toggleSuraDownload(item,suraItemPosition)
                           }
                       }
                   }
               }

              return
           }
           else ->{
               if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                   val clickListener = adapter.listener
                   if (clickListener != null) {
                       val item = adapter.getItem(holder.bindingAdapterPosition)
                       val suraItemPosition = holder.bindingAdapterPosition
                       when (clickListener) {
                           is FifteenLineJuzFragment -> {
                               clickListener.apply {
                                  // pendingReset is cleared on every play tap, before any of the
                                  // branches below run.
                                  pendingReset = false
                                   // The offline check is made by row position; when it holds, no
                                   // network test is made at all.
                                   if((isSuraOffline(suraItemPosition))) {
                                       // selectSura runs first. When it returns true, the current
                                       // media is resumed; when it returns false, a new source is
                                       // loaded only if audioPlaying is set, and that flag is read
                                       // after selectSura has run.
                                       if (!selectSura(item, suraItemPosition)) {
                                           if (audioPlaying) {
                                               // The offline files are looked up in the directory
                                               // for the fixed name "qari_shuraim".
                                               getOfflineSuraURLsByFolder(
                                                   suraItemPosition,
                                                   context?.getQariAudioDirectory("qari_shuraim")
                                                       .toString()
                                               )
                                           }
                                       } else {
                                           Log.d("audioService", "Resume Called Offline")
                                           audioService?.resumeMedia()
                                       }
                                   }else{
                                       // Without a network, a playing state is reset through
                                       // updateItemState and a no-connection toast is shown;
                                       // nothing is fetched.
                                       if (!koinManager.networkHelper.isOnline()) {
                                           if (audioPlaying)
                                               updateItemState()
                                           context?.showToast(
                                                   getString(R.string.no_internet_connection)
                                           )
                                       } else {
                                           if (!selectSura(item, suraItemPosition)) {
                                               if (audioPlaying) {
                                                   // audioUrls is indexed by row position, so it must
                                                   // hold one entry for each row. A null or empty list
                                                   // shows the url_is_null toast instead.
                                                   if (!quranRepo.audioUrls.isNullOrEmpty()) {
                                                       // When hasRecentPlayback is set, this row's URLs are
                                                       // resolved against the cache folder, and the result
                                                       // goes to a JuzPagesCallback for this fragment and
                                                       // position.
                                                       if (hasRecentPlayback) {
                                                           Log.d("audioService", "isSessionAllowed = $hasRecentPlayback")
                                                           getSuraCacheURLsByFolder(
                                                               paraAudioUrls = quranRepo.audioUrls!![suraItemPosition],
                                                               folderPath = qariFolderName,
                                                               URLsResult = JuzPagesCallback(
                                                                   this,
                                                                   suraItemPosition,
                                                                   1
                                                               )
                                                           )
                                                       } else {
                                                           // Otherwise, a request built from this row's URLs,
                                                           // sourceType and qariFolderName is stored in
                                                           // audioUrlsRequest before setFetching(true) is
                                                           // called on onlineViewModel. This order means the
                                                           // request is already in place when the fetching flag
                                                           // changes.
                                                           audioUrlsRequest =
                                                               AudioURLsRequest(
                                                                   quranRepo.audioUrls!![suraItemPosition],
                                                                   sourceType,
                                                                   qariFolderName
                                                               )
                                                           onlineViewModel.setFetching(true)
                                                       }
                                                   } else {
                                                       context?.showToast(
                                                               getString(R.string.url_is_null)
                                                       )
                                                   }
                                               }
                                           } else {
                                               // The online path resumes the same way as the
                                               // offline one when selectSura returns true.
                                               Log.d("audioService", "Resume Called")
                                               audioService?.resumeMedia()
                                           }
                                       }
                                   }
                               }
                           }
                       }
                   }
               }
              return
           }
       }
    }
}
