/*
 * Carries a title and the list of items to choose from.
 */
package app.ui.bottomsheet

import com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui.SelectionItem

class SelectionRequest(val title: String, val items: List<SelectionItem>)
