/*
 * Shows a placeholder screen whose label comes from the navigation argument title, with a
 * debounced back button; its Lottie animation is paused and resumed with the fragment.
 */
package com.easy.quranapp.onetooneclass.presentation.extras.soon

import androidx.navigation.fragment.navArgs
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.databinding.FragmentComingSoonBinding
import app.quran.ui.ActionInvoker
import listeners.DebouncedClickListener

class ComingSoonFragment: ViewBindingFragment<FragmentComingSoonBinding>(FragmentComingSoonBinding::inflate) {

    /**
     * Read lazily from the fragment's arguments on first use, so it must not be touched before
     * those arguments exist.
     */
    private val args by navArgs<ComingSoonFragmentArgs>()

    override fun initContent() {
        binding.content.label.text = args.title


        // Repeated taps within 500 ms trigger the action only once.
        binding.content.btnBack.setOnClickListener(DebouncedClickListener(500L, ActionInvoker(this, 3)))
    }


    override fun onPause() {
        // pause the Lottie animation before the fragment pauses
        val animation = binding.animation
        animation.pauseAnimation()
        super.onPause()
    }

    override fun onResume() {
        // Resumes from the frame where onPause stopped rather than restarting the animation.
        binding.animation.resumeAnimation()
        super.onResume()
    }

}
