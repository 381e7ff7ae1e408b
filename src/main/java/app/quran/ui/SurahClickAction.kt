/*
 * Handles the two taps on a sura row, chosen by the action code given at construction: 0 opens the
 * reading screen for the sura, and any other value plays or resumes its audio. Both branches find
 * the row from holder.bindingAdapterPosition, read the item from the SuraListAdapter, and act only
 * when adapter.listener is a FifteenLineSurahFragment. Playback first tries a complete downloaded
 * folder. When online, it then uses either the cache path (when wasLastSeenRecent is set) or a
 * fresh URL request stored in audioUrlsRequest, sharing fragment state through imported
 * extensions.
 */
package app.quran.ui

import analytics.AnalyticsLogger
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.AudioURLsRequest
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenLineSurahFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.SurahAudioCollector
import com.easy.quranapp.onetooneclass.utils.extentions.getQariAudioDirectory
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated
import com.easy.quranapp.onetooneclass.utils.extentions.showToast
import navigation.QuranReadingDirections
import java.io.File
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.isAutoPlayBlocked
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.keepSelection
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.onSuraPlayItemClick
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.isItemPlaying
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.getOfflineSuraURLsByFolder
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.audioService
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.koinManager
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.networkHelper
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.isOnline
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.updateCurrentItem
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.wasLastSeenRecent
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.getSuraCacheURLsByFolder
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.qariFolderName
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.audioUrlsRequest
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.sourceMode
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.onlineViewModel
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.setFetching

@Suppress("DEPRECATION")
class SurahClickAction(
    private val holder: SurahViewHolder,
    private val adapter: SuraListAdapter,
    private val action:Int
) : () -> Unit {


    override fun invoke(){
       when(action){
           0->{
               Log.d("quranParagraph", ": SuraAdapter Click")
               // NO_POSITION means the holder is unbound, so the tap is ignored instead of reading
               // the list at -1.
               if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                   val clickListener = adapter.listener
                   if (clickListener != null) {
                       val item = adapter.getItem(holder.bindingAdapterPosition)
                       val suraItemPosition = holder.bindingAdapterPosition

                       when (clickListener) {
                           is FifteenLineSurahFragment -> {
                               if (clickListener.isFragmentStarted()) {
                                   clickListener.apply {
                                       item.apply {
                                           // isAutoPlayBlocked is set just before navigating, and
                                           // only once the fragment reports that it is started.
                                           clickListener.isAutoPlayBlocked = true
                                           // Here suraNumber is the item's value minus one, so an
                                           // item with suraNumber 1 is sent as 0. This differs
                                           // from the juz rows, which send their position plus
                                           // one.
                                           clickListener.launchWhenCreated(
                                               viewId = R.id.sura_fragment,
                                               args = QuranReadingDirections.actionToQuranReading(
                                                   suraNameArabic = suraNameArabic,
                                                   suraNameEnglish = suraNameEnglish,
                                                   suraNumber = suraNumber - 1,
                                                   verses = suraVerses,
                                                   startPage = suraStartPage,
                                                   isSura = true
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
           else ->{
               Log.d("quranParagraph", ": SuraAdapter Click")
               if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                   val clickListener = adapter.listener
                   if (clickListener != null) {
                       val item = adapter.getItem(holder.bindingAdapterPosition)
                       val suraItemPosition = holder.bindingAdapterPosition

                       // The offline lookup and online requests both use qariFolderName.

                       when (clickListener) {
                           is FifteenLineSurahFragment -> {
                               clickListener.apply {
                                   // keepSelection is set on every play tap, before the offline
                                   // check runs.
                                   keepSelection = true

                                   val qariRoot = context?.getQariAudioDirectory(qariFolderName).toString()
                                   // The sura number (position plus one) is appended straight onto
                                   // the qariRoot string with no separator added, so position 2
                                   // gives qariRoot followed by 3. Any separator therefore has to
                                   // be part of qariRoot itself.
                                   val suraFolder = File("$qariRoot${suraItemPosition + 1}")

                                   // Check if the folder exists and is complete
                                   if (isOfflineFolderComplete(suraFolder, suraItemPosition, item)) {

                                       // Offline: resume the current item or start it from the downloaded files
                                       val isOfflinePlaybackStarted = onSuraPlayItemClick(item, suraItemPosition)

                                       // onSuraPlayItemClick runs first. A true result resumes the
                                       // current media, while a false result loads the downloaded
                                       // files only if isItemPlaying is set, and that flag is read
                                       // after the call.
                                       if (!isOfflinePlaybackStarted) {
                                           if (isItemPlaying) {
                                               // Passes the sura number, the count of files in its
                                               // folder (0 when listFiles returns null) and the
                                               // qari root path.
                                               getOfflineSuraURLsByFolder(
                                                   suraItemPosition + 1,
                                                   suraFolder.listFiles()?.size ?: 0,
                                                   context?.getQariAudioDirectory(qariFolderName).toString()
                                               )
                                           }
                                       } else {
                                           Log.d("audioService", "Resume Called")
                                           audioService?.resumeMedia()
                                       }

                                   } else {
                                       // Without a network, a playing state is reset through
                                       // updateCurrentItem and a no-connection toast is shown;
                                       // nothing is requested.
                                       if (!koinManager.networkHelper.isOnline()) {
                                           if (isItemPlaying)
                                               updateCurrentItem()
                                           context?.showToast(
                                                   getString(R.string.no_internet_connection)
                                           )
                                       } else {

                                           // The online path keys its URLs by item.suraNumber,
                                           // while the offline path above uses position plus one
                                           // for its folder and file lookup.
                                           val isOnlinePlaybackStarted = onSuraPlayItemClick(item, suraItemPosition)

                                           if (!isOnlinePlaybackStarted) {
                                               if (isItemPlaying) {
                                                   // wasLastSeenRecent chooses between two paths:
                                                   // resolving URLs from the cache folder, with results
                                                   // sent to a SurahAudioCollector for this item and
                                                   // position, or building a fresh request.
                                                   val isSessionAllowed = wasLastSeenRecent
                                                   if (isSessionAllowed) {
                                                       Log.d("audioService", "isSessionAllowed = $isSessionAllowed")
                                                       getSuraCacheURLsByFolder(
                                                           item.suraNumber,
                                                           qariFolderName,
                                                           SurahAudioCollector(
                                                               this,
                                                               item,
                                                               suraItemPosition,
                                                               1
                                                           )
                                                       )
                                                   } else {
                                                       // Use the item.suraNumber to get the correct URL
                                                       val urls = AnalyticsLogger.getSuraAudioUrls(item.suraNumber)

                                                       // The request is stored before setFetching(true) so
                                                       // that it is in place when the flag changes. The
                                                       // this@apply label names the fragment receiver
                                                       // explicitly for sourceMode.
                                                       audioUrlsRequest = AudioURLsRequest(
                                                           urls = urls,
                                                           sourceType = this@apply.sourceMode,
                                                           qariFolderName = qariFolderName
                                                       )
                                                       onlineViewModel.setFetching(true)
                                                   }

                                               }
                                           } else {
                                               // Resuming works the same way as in the offline
                                               // branch.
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
