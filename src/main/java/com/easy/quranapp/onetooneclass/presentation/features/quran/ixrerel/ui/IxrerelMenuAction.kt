/*
 * Runs one of four menu actions for the display fragment, picked by kind: a go-to-page bottom
 * sheet, flipping the initial-scroll flag together with its button, a navigation launch, and a
 * settings bottom sheet. Both sheets inflate their binding, attach listener objects that share
 * mutable state with the sheet, and only then show it. Typed page numbers and changed settings
 * flow back through IxrerelSettingAction, which writes preferences or moves the fragment's pager.
 * The settings sheet can open the go-to-page sheet by running this class again with kind 0.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.ixrerel.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.databinding.IxrerelGotoPageBinding
import com.easy.quranapp.onetooneclass.databinding.IxrerelSettingsBinding
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreatedAt
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.dialog.BottomSheetActionClickListener
import app.ui.dialog.BottomSheetDismissClickListener
import app.ui.dialog.DialogClickListener
import app.ui.dialog.KeypadClickListener
import app.ui.dialog.OptionClickListener
import app.ui.dialog.RangeInputClickListener
import kotlin.jvm.internal.Ref

class IxrerelMenuAction(
    private val fragment: IxrerelDisplayFragment,
    private val kind: Int
    ) :
    Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {

                // With no attached activity there is nothing to build a dialog on, so the action
                // quietly does nothing.
                val activity = fragment.activity ?: return

                // Kind 2 of the setting action casts its argument to Int and moves the pager to
                // that page, so it must only be given an Int page number or the cast throws.
                val onGoToClick = IxrerelSettingAction(fragment, 2)

                BottomSheetDialog(activity).also { dialog ->

                    val layoutInflater = activity.layoutInflater

                    val binding = IxrerelGotoPageBinding.inflate(layoutInflater)

                    binding.root.also { view ->
                        dialog.setContentView(view)
                        dialog.setCanceledOnTouchOutside(true)
                        // A transparent window background leaves only the inflated layout's own
                        // background visible.
                        dialog.window?.setBackgroundDrawable(
                            ColorDrawable(Color.TRANSPARENT)
                        )
                    }

                    // Each digit string is paired with its view in the binding so that one loop
                    // can wire all ten.
                    val keypadList = listOf(
                        binding.n0 to "0",
                        binding.n1 to "1",
                        binding.n2 to "2",
                        binding.n3 to "3",
                        binding.n4 to "4",
                        binding.n5 to "5",
                        binding.n6 to "6",
                        binding.n7 to "7",
                        binding.n8 to "8",
                        binding.n9 to "9",
                    )

                    // One buffer is shared by every digit listener, the title listener and the
                    // range listener, so they all read and change the same typed text for the life
                    // of this dialog.
                    val buffer = StringBuilder()

                    for ((view, number) in keypadList) {
                        view.setOnClickListener(
                            KeypadClickListener(
                                buffer,
                                number,
                                binding,
                                1
                            )
                        )
                    }

                    binding.title.setOnClickListener(
                        DialogClickListener(
                            buffer,
                            2,
                            binding
                        )
                    )

                    binding.subtitle.setOnClickListener(
                        RangeInputClickListener(
                            buffer,
                            onGoToClick,
                            dialog,
                            1
                        )
                    )

                    binding.icon.setOnClickListener(
                        BottomSheetDismissClickListener(
                            dialog,
                            2
                        )
                    )

                    // Shown only after every listener is attached, so no tap can reach an unwired
                    // view.
                    dialog.show()

                }

            }

            1 -> {

                try {

                    // The flag is flipped before the binding is read, so if that read throws, the
                    // flip stays and only the button visibility is left unchanged.
                    fragment.initialScroll = !fragment.initialScroll

                    val binding = fragment.binding

                    binding.scrollButton.visibility =
                        if (fragment.initialScroll) View.VISIBLE else View.GONE

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            2 -> {

                launchWhenCreatedAt(
                    R.id.ixrerelQuranFragment,
                    fragment
                )

            }

            else -> {


                // Preferences are read once, when the sheet opens, and the switches below start
                // from these values.
                val activity = fragment.activity ?: return

                // These defaults must match the other reads: vibration off and scroll mode on,
                // which selects the 549 - page indexing in IxrerelSettingAction.
                val oldVibration = fragment.koinManager.getTranslationRepository().preferences.getBoolean(
                    "sixteen_line_vibration",
                    false
                )

                val oldScrollMode = fragment.koinManager.getTranslationRepository().preferences.getBoolean(
                    "sixteen_line_scroll",
                    true
                )

                // Running this class with kind 0 opens the go-to-page sheet, which is how the
                // bookmark text leads there.
                val onPageTypeChange = IxrerelMenuAction(fragment, 0)

                val onVibrateChange = IxrerelSettingAction(fragment, 0)

                val onScrollToggleChange = IxrerelSettingAction(fragment, 1)

                BottomSheetDialog(activity).also { dialog ->

                    val layoutInflater = activity.layoutInflater

                    val binding = IxrerelSettingsBinding.inflate(layoutInflater)

                    binding.root.also { view ->
                        dialog.setContentView(view)
                        dialog.setCanceledOnTouchOutside(true)
                        dialog.window?.setBackgroundDrawable(
                            ColorDrawable(Color.TRANSPARENT)
                        )
                    }

                    // A BooleanRef gives the sheet and its listener one shared, mutable holder for
                    // each switch, instead of a value that is captured once.
                    val isVibrating = Ref.BooleanRef().also {
                        it.element = oldVibration
                    }

                    val isScrolling = Ref.BooleanRef().also {
                        it.element = oldScrollMode
                    }

                    // The vibration switch shows "on" while vibration is enabled, unlike the
                    // inverted scroll switch below.
                    binding.vibrationToggle.setImageResource(
                        if (isVibrating.element) R.drawable.ic_dialog_switch_on
                        else R.drawable.ic_dialog_switch_off
                    )

                    // The scroll switch shows "on" while scroll mode is off
                    binding.scrollToggle.setImageResource(
                        if (!isScrolling.element) R.drawable.ic_dialog_switch_on
                        else R.drawable.ic_dialog_switch_off
                    )

                    binding.bookmarkText.setOnClickListener(
                        BottomSheetActionClickListener(
                            onPageTypeChange,
                            dialog,
                            0
                        )
                    )

                    binding.icon.setOnClickListener(
                        BottomSheetDismissClickListener(
                            dialog,
                            0
                        )
                    )

                    binding.vibrationToggle.setOnClickListener(
                        OptionClickListener(
                            isVibrating,
                            binding,
                            onVibrateChange,
                            dialog,
                            0
                        )
                    )

                    // Both switches use OptionClickListener and differ only in their holder, their
                    // setting action and the last argument: 0 for vibration, 1 for scroll.
                    binding.scrollToggle.setOnClickListener(
                        OptionClickListener(
                            isScrolling,
                            binding,
                            onScrollToggleChange,
                            dialog,
                            1
                        )
                    )

                    dialog.show()

                }

            }
        }
    }
}
