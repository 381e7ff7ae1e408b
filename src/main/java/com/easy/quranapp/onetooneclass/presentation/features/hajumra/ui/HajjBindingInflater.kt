package com.easy.quranapp.onetooneclass.presentation.features.hajumra.ui

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.databinding.FragmentHajjBinding

// Inflates the layout and binds its views, failing on the first missing one
internal fun HajjBindingInflater() = { inflater: LayoutInflater ->
    val rootView = inflater.inflate(R.layout.fragment_hajj, null, false)

    val adsPlaceHolder = rootView.findViewById<FrameLayout>(R.id.adsPlaceHolder)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.adsPlaceHolder))

    val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.recyclerView))

    val progressBar = rootView.findViewById<ProgressBar>(R.id.progressBar)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.progressBar))

    val root = rootView as ConstraintLayout

    FragmentHajjBinding.bind(root)
}
