/*
 * Shows the app's language choices in a list and reacts to picks, the back and apply buttons, and
 * search input. On startup it builds the list from the language code held in the data store. Each
 * pick from the adapter comes back through onLanguageSelected, which keeps the item and rebuilds
 * the list for its code. The fragment itself is handed to the adapter, the search watcher and both
 * button actions, so all of them call back into this one instance.
 */
package com.easy.quranapp.onetooneclass.presentation.extras.language.ui

import adapters.LanguageAdapter
import analytics.AnalyticsLogger
import app.ui.fragment.ViewBindingFragment
import clicks.DebouncedClickListener
import com.easy.quranapp.onetooneclass.R
import app.binding.FragmentLanguageBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.extras.language.models.LanguageItem
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import app.language.LanguageListBuilder
import languageui.LanguageAction
import app.language2.LanguageSearchWatcher
import listeners.LanguageSelectListener

class LanguageFragment :
    ViewBindingFragment<FragmentLanguageBinding>(FragmentLanguageBinding::inflate),
    LanguageSelectListener {

    // ---------------- Dependencies ----------------
    val languageHelper: LanguageListBuilder by lazy { LanguageListBuilder }
    /**
     * Held as a Lazy object rather than a delegated property, so callers read it through value;
     * the DIComponent is created on the first such read.
     */
    @JvmField val koinManager = lazy { DIComponent() }

    // ---------------- State ----------------
    var selectedLanguage: LanguageItem? = null

    // ---------------- Adapter ----------------
    val languageAdapter: LanguageAdapter by lazy {
        LanguageAdapter(this)
    }

    // ---------------- Lifecycle ----------------
    override fun initContent() {
        setupToolbar()
        setupRecyclerView()
        setupClickListeners()
        setupSearch()
        captureEvent()
    }

    // ---------------- Setup Helpers ----------------

    private fun setupToolbar() = with(binding) {
        titleText.text = activity.getStringOrEmpty(R.string.label_language)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = languageAdapter

        // Building from the saved code means a freshly opened screen starts from the current app
        // language, not from any earlier pick.
        val languageList = languageHelper.buildLanguageList(
            koinManager.value.dataStore.appLanguageCode
        )

        languageAdapter.submitList(languageList)
    }

    private fun setupClickListeners() = with(binding) {
        // Shared by both buttons, so back and apply use the same interval.
        val debounceTime = 500L

        // Back and apply both use LanguageAction with this fragment; only the second argument, 1
        // or 2, differs between them.
        btnBack.setOnClickListener(
            DebouncedClickListener(debounceTime, LanguageAction(this@LanguageFragment, 1))
        )

        btnApply.setOnClickListener(
            DebouncedClickListener(debounceTime, LanguageAction(this@LanguageFragment, 2))
        )
    }

    private fun setupSearch() = with(binding) {
        searchInput.addTextChangedListener(
            LanguageSearchWatcher(this@LanguageFragment)
        )
    }

    private fun captureEvent() {
        AnalyticsLogger.logEvent("app_language_screen")
    }

    // ---------------- Event Handlers ----------------

    override fun onLanguageSelected(item: LanguageItem) {
        // The pick is kept only in this field; nothing in this class persists it.
        selectedLanguage = item

        // A whole new list is built for the picked code and submitted, rather than the old items
        // being patched.
        val languageList = languageHelper.buildLanguageList(item.languageCode)
        languageAdapter.submitList(languageList)
    }

}
