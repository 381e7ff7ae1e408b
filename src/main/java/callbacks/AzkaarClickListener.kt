/*
 * Click callback for alnotix list items; onAlnotixItemClick forwards to onItemClick unless
 * overridden.
 */
package callbacks

import com.easy.quranapp.onetooneclass.presentation.features.alnotix.models.AlnotixListItem

interface AzkaarClickListener {
    fun onItemClick(item: AlnotixListItem)

    fun onAlnotixItemClick(item: AlnotixListItem) = onItemClick(item)
}
