/*
 * Observes AIAPIViewModel's response and error and shows each value as a short toast. The view
 * model comes lazily from the factory that AIMainFragmentAction(this, 0) returns. The send button
 * passes its clicks to AIMainFragmentAction(this, 2), and question reads the trimmed input.
 */
package com.easy.quranapp.onetooneclass.presentation.features.ai.ui

import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui.fragment.ViewBindingFragment
import app.viewmodel.ViewModelFactory
import com.easy.quranapp.onetooneclass.data.online.viewmodel.AIAPIViewModel
import com.easy.quranapp.onetooneclass.databinding.FragmentAiMainBinding
import debounce.DebouncedClickListener
import di.factories.ServiceFactory

class AIMainFragment : ViewBindingFragment<FragmentAiMainBinding>(FragmentAiMainBinding::inflate) {
    // The AIRepository the view model factory is built with.
    @JvmField
    val bindingLazy = lazy(ServiceFactory(20))
    /**
     * viewModels returns a Lazy, so the factory runs only when value is first read, and the cast
     * throws if it returns another type.
     */
    @JvmField
    val viewModel = viewModels<AIAPIViewModel> { AIMainFragmentAction(this, 0).invoke() as ViewModelFactory }

    // The question typed by the user.
    val question: String get() = binding.etQuestion.text.toString().trim()

    override fun initContent() {
        // Tying observers to viewLifecycleOwner removes them when the view is destroyed.
        viewModel.value.response.observe(viewLifecycleOwner) { response ->
            Toast.makeText(requireContext(), response.toString(), Toast.LENGTH_SHORT).show()
        }
        viewModel.value.error.observe(viewLifecycleOwner) { error ->
            Toast.makeText(requireContext(), error.toString(), Toast.LENGTH_SHORT).show()
        }

        binding.btnBack.setOnClickListener(DebouncedClickListener(500L) {
            findNavController().navigateUp()
        })

        binding.btnSend.setOnClickListener(DebouncedClickListener(500L, AIMainFragmentAction(this, 2)))
    }
}
