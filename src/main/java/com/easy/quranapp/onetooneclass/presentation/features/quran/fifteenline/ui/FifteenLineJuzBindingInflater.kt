/*
 * Inflates the fifteen-line juz fragment layout and binds its views into a
 * FragmentFifteenlineJuzBinding, failing at once if a required view is absent. The object is
 * itself a function from LayoutInflater to binding, so it can be passed wherever such a factory is
 * expected. Each view id is looked up under the inflated root in a fixed order. The first lookup
 * that returns null records its id and stops the chain, and the binding is built only after all
 * ten lookups succeed.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.databinding.FragmentFifteenlineJuzBinding
import com.google.android.material.textview.MaterialTextView
import viewtools.ViewFinder

internal object FifteenLineJuzBindingInflater : (LayoutInflater) -> FragmentFifteenlineJuzBinding {
    override fun invoke(layoutInflater: LayoutInflater): FragmentFifteenlineJuzBinding {
        // A null parent with attachToRoot false returns the layout's own root view unattached, so
        // attaching it to a container is left to the caller.
        val root = layoutInflater.inflate(R.layout.fragment_fifteenline_juz, null, false)
        // Resource id of the first required view that could not be found
        val missingId: Int

        // The nesting order decides which id is reported when several are missing; if both
        // header_view and pb are absent, only header_view is named.
        val headerView = ViewFinder.findChildViewById(root, R.id.header_view) as ConstraintLayout?
        if (headerView != null) {
            val headerTitle = ViewFinder.findChildViewById(root, R.id.header_title) as MaterialTextView?
            if (headerTitle != null) {
                val headerIconPanel = ViewFinder.findChildViewById(root, R.id.header_icon_panel) as ImageView?
                if (headerIconPanel != null) {
                    val headerSubtitle = ViewFinder.findChildViewById(root, R.id.header_subtitle) as MaterialTextView?
                    if (headerSubtitle != null) {
                        val footerView = ViewFinder.findChildViewById(root, R.id.footer_view) as ConstraintLayout?
                        if (footerView != null) {
                            val footerTitle = ViewFinder.findChildViewById(root, R.id.footer_title) as MaterialTextView?
                            if (footerTitle != null) {
                                val footerIconPanel = ViewFinder.findChildViewById(root, R.id.footer_icon_panel) as ImageView?
                                if (footerIconPanel != null) {
                                    val footerSubtitle = ViewFinder.findChildViewById(root, R.id.footer_subtitle) as MaterialTextView?
                                    if (footerSubtitle != null) {
                                        val pb = ViewFinder.findChildViewById(root, R.id.pb) as ProgressBar?
                                        if (pb != null) {
                                            val list = ViewFinder.findChildViewById(root, R.id.list) as RecyclerView?
                                            if (list != null) {
                                                // The root is cast to ConstraintLayout, so the
                                                // layout's top element must be one or this line
                                                // throws ClassCastException.
                                                return FragmentFifteenlineJuzBinding(root as ConstraintLayout, headerView, headerSubtitle, footerView, footerSubtitle, pb, list)
                                            }
                                            // Reached only when the list lookup returned null,
                                            // because the success path has already returned.
                                            missingId = R.id.list
                                        } else {
                                            missingId = R.id.pb
                                        }
                                    } else {
                                        missingId = R.id.footer_subtitle
                                    }
                                } else {
                                    missingId = R.id.footer_icon_panel
                                }
                            } else {
                                missingId = R.id.footer_title
                            }
                        } else {
                            missingId = R.id.footer_view
                        }
                    } else {
                        missingId = R.id.header_subtitle
                    }
                } else {
                    missingId = R.id.header_icon_panel
                }
            } else {
                missingId = R.id.header_title
            }
        } else {
            missingId = R.id.header_view
        }
        // getResourceName gives the full "package:type/entry" name of the recorded id, so a
        // missing pb appears by its resource name rather than as a bare number.
        throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(missingId))
    }
}
