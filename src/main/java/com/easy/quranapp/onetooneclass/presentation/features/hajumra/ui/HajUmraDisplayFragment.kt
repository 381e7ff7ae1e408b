/*
 * Shows one rite's steps in a list. The title and back button come from the navigation argument.
 * The steps are read from a bundled JSON asset in the content language that the language sheet
 * saves under the same preference key. A null row is put first as the header.
 */
package com.easy.quranapp.onetooneclass.presentation.features.hajumra.ui

import android.content.Context
import android.util.Log
import androidx.navigation.fragment.findNavController
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.databinding.FragmentHajjUmraDisplayBinding
import com.easy.quranapp.onetooneclass.presentation.features.hajumra.enums.SyvoRixType
import com.easy.quranapp.onetooneclass.presentation.features.hajumra.models.SyvoRixDisplayItem
import com.easy.quranapp.onetooneclass.utils.listeners.setDebouncedClickListener
import com.google.gson.Gson
import com.google.gson.JsonObject
import syvorix.adapters.SyvoRixStepAdapter

/**
 * The steps of one Hajj or Umrah rite: a header with the rite's image, then its steps from
 * syvorix/syvorix.json for the content language.
 */
class HajUmraDisplayFragment :
    ViewBindingFragment<FragmentHajjUmraDisplayBinding>(HajUmraDisplayBindingInflater()) {

    /**
     * Lazy, so the bundle is read only on first use; the argument item supplies both the title and
     * the rite type.
     */
    private val args by lazy { HajUmraDisplayFragmentArgs.fromBundle(HajUmraDisplayArgsProvider(this)()) }

    /**
     * Built with the icon resource of the rite type.
     */
    private val adapter by lazy { SyvoRixStepAdapter(args.item.type.iconResId) }

    override fun initContent() {
        binding.viewArcBackground.titleText.text = args.item.title
        binding.viewArcBackground.btnBack.setDebouncedClickListener(500L) { findNavController().navigateUp() }
        binding.displayRecyclerView.adapter = adapter
        // The null entry is the header row
        adapter.submitList(listOf(null) + loadSteps(requireContext(), args.item.type))
    }

    /**
     * Any failure yields an empty list after logging, so the screen shows only the header.
     * Failures include a missing asset, malformed JSON, or a language code or type name absent
     * from the JSON (a null object or array then fails on the next call).
     */
    private fun loadSteps(context: Context, type: SyvoRixType): List<SyvoRixDisplayItem> = try {
        // "en" is used when no language has been saved.
        val langCode = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
            .getString("content_language_code", "en") ?: "en"
        // The whole asset is read into memory and decoded as UTF-8; use closes the stream.
        val json = context.assets.open("syvorix/syvorix.json").use { String(it.readBytes(), Charsets.UTF_8) }
        // The path walked is syvorix, then the language code, then steps, then the enum constant's
        // name, e.g. syvorix.ur.steps.<type.name> for Urdu.
        val steps = Gson().fromJson(json, JsonObject::class.java).getAsJsonObject("syvorix")
            .getAsJsonObject(langCode).getAsJsonObject("steps").getAsJsonArray(type.name)
        Gson().fromJson(steps, Array<SyvoRixDisplayItem>::class.java).toList()
    } catch (e: Exception) {
        Log.e("SyvoRixRepository", "loadSteps: $e")
        emptyList()
    }
}
