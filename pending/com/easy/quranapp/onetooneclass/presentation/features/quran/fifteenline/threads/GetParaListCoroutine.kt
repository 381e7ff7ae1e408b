package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads

import android.view.View
import app.binding.FifteenLineJuzBinding
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.JuzListLoader
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class GetParaListCoroutine {

    suspend fun run() {
        // run only works on a JuzListLoader subclass; any other instance throws ClassCastException
        // here.
        val loader = this as JuzListLoader
        withContext(Dispatchers.Main) {
            val fragment = loader.fragment
            val binding = fragment.binding as FifteenLineJuzBinding?
            if (isFragmentStarted(fragment) && binding != null) {
                binding.progress.visibility = View.VISIBLE
            }
        }
        val result = withContext(Dispatchers.IO) {
            loader.doInBackground()
        }
        // The list is built on IO, and the view can be destroyed meanwhile, so the binding and
        // fragment state are checked again.
        withContext(Dispatchers.Main) {
            val fragment = loader.fragment
            val binding = fragment.binding as FifteenLineJuzBinding?
            if (binding != null && isFragmentStarted(fragment)) {
                binding.progress.visibility = View.GONE
                // An empty result hides the spinner, keeps the current list and skips
                // onParaListSubmitted.
                if (result.isNotEmpty()) {
                    fragment.paraAdapter?.submitList(result) {
                        loader.onParaListSubmitted(fragment)
                    }
                }
            }
        }
    }
}
