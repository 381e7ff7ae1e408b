/*
 * Shows the bookmarked verses in a list and reloads it each time the bookmark data changes.
 * onFirstViewCreated loads two fonts and builds the adapter. initContent then creates the dialog,
 * attaches the adapter, observes the bookmark data from the activity-scoped view model and wires
 * the clear-all button. Each emission cancels the running load and starts a new coroutine, tracked
 * in cancelJob. onDestroyView undoes this setup in turn.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import app.adapter.VerseAdapter
import android.graphics.Typeface
import android.util.Log
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.fragment.ViewBindingFragment
import click.DebouncedClickListener
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.QuranBookMViewModel
import com.easy.quranapp.onetooneclass.databinding.FragmentLinebylineBookmarkBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioDependencyFactory
import app.ui.dialog.ActionDialogController
import font.FontLoader
import model.QuranBookMModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class LineByLineBookmarkFragment : ViewBindingFragment<FragmentLinebylineBookmarkBinding>(FragmentLinebylineBookmarkBinding::inflate) {

    private var arabicTypeface: Typeface? = null
    var bookmarkAdapter: VerseAdapter? = null
    var cancelJob: Job? = null

    /**
     * Lazy, so the value is only resolved and cast to DIComponent when the first load reads the
     * preference.
     */
    private val prefsManager = lazy(AudioDependencyFactory(24))
    val dialogManager = lazy(AudioDependencyFactory(25))
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance.
     */
    val viewModel: QuranBookMViewModel by activityViewModels(factoryProducer = {
        LineByLineBookmarkAction(this, 1)() as androidx.lifecycle.ViewModelProvider.Factory
    })
    val bookmarkViewModel get() = viewModel

    /**
     * The adapter's payload and the RecyclerView's adapter are cleared first so neither holds this
     * fragment after its view is gone. The dialog is then dismissed and unlinked, and the running
     * load is cancelled.
     */
    override fun onDestroyView() {
        bookmarkAdapter?.payload = null
        binding?.recyclerView?.adapter = null
        val dialogController = dialogManager.value as ActionDialogController
        if (dialogController.dialog?.isShowing == true) {
            dialogController.dialog?.dismiss()
        }
        dialogController.dialog = null
        dialogController.host = null
        cancelQuranJob()
        super.onDestroyView()
    }

    override fun onFirstViewCreated() {
        val context = context?.applicationContext
        arabicTypeface = context?.let { FontLoader.load(it, R.font.arabic_quran) }
        val translatedTypeface =
            context?.let { FontLoader.load(it, R.font.century_gothic) }

        // If either font fails to load, the adapter stays null and initContent attaches no
        // adapter, so the list shows nothing.
        bookmarkAdapter =
            if (arabicTypeface != null && translatedTypeface != null) VerseAdapter(arabicTypeface!!, translatedTypeface, 0) else null
    }

    override fun initContent() {
        activity?.let { (dialogManager.value as ActionDialogController).createDialog(it) }

        bookmarkAdapter?.payload = this
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        binding!!.recyclerView.adapter = bookmarkAdapter

        // A null result means nothing is observed. Observing with viewLifecycleOwner stops updates
        // when the view is destroyed.
        viewModel.getBookMData(1)?.observe(viewLifecycleOwner) {
            // Every emission cancels the previous load and starts a new one, tracked by cancelJob.
            cancelQuranJob()
            cancelJob = lifecycleScope.launch { loadQuranBookMList(it) }
        }

        // Clear-all clicks pass through a debounced listener with a 500 ms window.
        binding!!.bookMarkClearAll.setOnClickListener(DebouncedClickListener(500L, LineByLineBookmarkAction(this, 0)))
    }

    /**
     * Can be called more than once: the job is cancelled only while active, and the reference is
     * always cleared.
     */
    fun cancelQuranJob() {
        Log.d("quranParagraph", "quranSuraFragment = Cancel Entered")
        if (cancelJob != null && cancelJob!!.isActive) {
            cancelJob?.cancel("coroutineCanceled")
        }
        cancelJob = null
    }

    private suspend fun loadQuranBookMList(models: List<QuranBookMModel>) {
        // The format mode defaults to 0 when the key was never stored.
        val mode = (prefsManager.value as DIComponent).appPreferences().preferences.getInt(
            "quran_linebyline_arabic_format_key", 0
        )

        LineByLineBookmarkLoader(models, this, mode).run()
    }
}
