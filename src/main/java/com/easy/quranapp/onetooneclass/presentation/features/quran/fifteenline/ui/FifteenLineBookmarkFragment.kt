/*
 * Shows the saved Quran bookmarks in a RecyclerView. onFirstViewCreated loads the Arabic and Urdu
 * typefaces once and builds the adapter from them. initContent then attaches that adapter and
 * creates the dialog. It also observes the view model's bookmark data and hands it to
 * FifteenLineFragmentObserver, and installs a debounced clear-all handler. loadQuranBookMList
 * reads the Arabic format preference and runs GetQuranBookMListCoroutine. That work's job is kept
 * in quranCollectJob, and onDestroyView cancels it after detaching the adapter and dropping the
 * dialog.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import app.quran.ui.FavoriteAdapter
import android.graphics.Typeface
import android.util.Log
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.fragment.ViewBindingFragment
import clicks.DebouncedClickListener
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.QuranBookMViewModel
import com.easy.quranapp.onetooneclass.databinding.FragmentFifteenlineBookmarkBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioDependencyFactory
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads.GetQuranBookMListCoroutine
import app.ui.dialog.ActionDialogController
import fonts.TypefaceLoader
import kotlinx.coroutines.cancel
import listeners.FavoriteView
import models.QuranBookMModel
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class FifteenLineBookmarkFragment : ViewBindingFragment<FragmentFifteenlineBookmarkBinding>(FragmentFifteenlineBookmarkBinding::inflate), FavoriteView {
    // Bookmark adapter
    var bookmarkAdapter: FavoriteAdapter? = null
    /**
     * Set through the job property; cancelQuranCollection cancels it and clears it.
     */
    var quranCollectJob: Job? = null
    var arabicTypeface: Typeface? = null
    /**
     * Built on first use; the cast throws ClassCastException if the factory's result is not a
     * DIComponent.
     */
    private val appManagerLazy: DIComponent by lazy {
        AudioDependencyFactory(2).invoke() as DIComponent
    }
    private val dialogHelperLazy: ActionDialogController by lazy {
        AudioDependencyFactory(3).invoke() as ActionDialogController
    }
    /**
     * Scoped to the host activity, so other fragments of that activity get this same instance.
     */
    private val bookmarkViewModel: QuranBookMViewModel by activityViewModels(
        factoryProducer = { FifteenLineBookmarkAction(this, 0)() as ViewModelProvider.Factory }
    )

    override fun onDestroyView() {
        // The adapter field outlives the view, so its back-reference to this fragment and the
        // recycler's reference to it are cleared first.
        bookmarkAdapter?.view = null
        binding?.recyclerView?.adapter = null
        with(dialogHelperLazy) {
            if (dialog?.isShowing == true) dialog?.dismiss()
            dialog = null; binding = null
        }
        // Collection stops before the superclass tears the view down.
        cancelQuranCollection(); super.onDestroyView()
    }

    override fun onFirstViewCreated() {
        // With no context both typefaces stay null, the adapter stays null, and the list shows
        // nothing.
        arabicTypeface = context?.applicationContext?.let {
            TypefaceLoader.load(it, com.easy.quranapp.onetooneclass.R.font.quran_warsh_new)
        }
        val translationTypeface = context?.applicationContext?.let {
            TypefaceLoader.load(it, com.easy.quranapp.onetooneclass.R.font.urdu_font)
        }
        // The adapter is built only when both fonts loaded.
        bookmarkAdapter = if (arabicTypeface != null && translationTypeface != null) {
            FavoriteAdapter(arabicTypeface!!, translationTypeface)
        } else null
    }

    override fun initContent() {
        activity?.let {
            dialogHelperLazy.createDialog(it)
        }
        // The adapter calls back into this fragment through FavoriteView.
        bookmarkAdapter?.view = this
        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = bookmarkAdapter
        }
        // A null LiveData means nothing is observed; tying it to viewLifecycleOwner stops delivery
        // when the view is destroyed.
        bookmarkViewModel.getBookMData(0)?.observe(
            viewLifecycleOwner, Observer { FifteenLineFragmentObserver(this, 4)(it) }
        )
        // The 500 ms debounce drops repeated taps on clear-all inside that window.
        binding!!.bookMarkClearAll.setOnClickListener(
            DebouncedClickListener(
                debounceTime = 500L,
                onDebouncedClick = FifteenLineBookmarkAction(this, 1)
            )
        )
    }

    fun cancelQuranCollection() {
        Log.d("quranParagraph", "quranSuraFragment = Cancel Entered")
        // Only a still-active job is cancelled, but the field is cleared either way.
        quranCollectJob?.takeIf { it.isActive }?.let {
            it.cancel("coroutineCanceled")
        }
        quranCollectJob = null
    }

    suspend fun loadQuranBookMList(bookMList: List<QuranBookMModel>) {
        // Falls back to 0 when the preference was never written.
        val arabicFormat = appManagerLazy.getTranslationRepository().preferences.getInt(
            "quran_arabic_format_key", 0
        )
        GetQuranBookMListCoroutine(bookMList, this, arabicFormat).run()
    }

    // Internal handles and the names FifteenLineFragmentObserver and the row actions use.
    internal val bookmarkViewModelRef get() = bookmarkViewModel
    /**
     * Reading this forces creation of the dialog helper, because lazyOf takes an already evaluated
     * value.
     */
    internal val actionHelper: Lazy<ActionDialogController> get() = lazyOf(dialogHelperLazy)
    val adapter get() = bookmarkAdapter
    var job: Job?
        get() = quranCollectJob
        set(value) {
            quranCollectJob = value
        }

    fun cancelCoroutine() = cancelQuranCollection()

    /** Shows the bookmarks of the list, built off the main thread. */
    fun initQuranBookMListDataBlock(list: List<*>): suspend CoroutineScope.() -> Unit = {
        @Suppress("UNCHECKED_CAST")
        loadQuranBookMList(list as List<QuranBookMModel>)
    }
}
