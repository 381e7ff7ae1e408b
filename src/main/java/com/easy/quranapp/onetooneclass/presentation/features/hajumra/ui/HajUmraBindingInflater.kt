package com.easy.quranapp.onetooneclass.presentation.features.hajumra.ui

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.databinding.FragmentHajjUmraBinding
import com.google.android.material.tabs.TabLayout

// Inflates the layout and binds its views, failing on the first missing one
internal fun HajUmraBindingInflater() = { inflater: LayoutInflater ->
    val rootView = inflater.inflate(R.layout.fragment_hajj_umra, null, false)

    val adsPlaceHolder = rootView.findViewById<FrameLayout>(R.id.adsPlaceHolder)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.adsPlaceHolder))

    val btnBack = rootView.findViewById<ImageView>(R.id.btnBack)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.btnBack))

    val btnLanguage = rootView.findViewById<ImageView>(R.id.btnLanguage)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.btnLanguage))

    val tabLayout = rootView.findViewById<TabLayout>(R.id.tabLayout)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tabLayout))

    // Required to be present, but not kept in the binding
    rootView.findViewById<ConstraintLayout>(R.id.viewArcBackground)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.viewArcBackground))

    val title = rootView.findViewById<TextView>(R.id.title)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.title))

    val viewPager = rootView.findViewById<ViewPager2>(R.id.viewPager)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.viewPager))

    val root = rootView as ConstraintLayout

    FragmentHajjUmraBinding.bind(root)
}
