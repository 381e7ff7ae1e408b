package com.easy.quranapp.onetooneclass.presentation.features.hajumra.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.databinding.FragmentHajjUmraDisplayBinding
import app.binding.PlayerBinding

// Inflates the layout and binds its views, failing on the first missing one
internal fun HajUmraDisplayBindingInflater() = { inflater: LayoutInflater ->
    val rootView = inflater.inflate(R.layout.fragment_hajj_umra_display, null, false)

    val adsPlaceHolder = rootView.findViewById<FrameLayout>(R.id.adsPlaceHolder)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.adsPlaceHolder))

    val recyclerView = rootView.findViewById<RecyclerView>(R.id.displayRecyclerView)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.displayRecyclerView))

    val playerView = rootView.findViewById<View>(R.id.viewArcBackground)?.let { PlayerBinding.bind(it) }
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.viewArcBackground))

    val root = rootView as ConstraintLayout

    FragmentHajjUmraDisplayBinding.bind(root)
}
