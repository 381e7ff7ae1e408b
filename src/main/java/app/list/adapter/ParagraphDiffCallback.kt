/*
 * Tells DiffUtil how to match and compare rows for adapters whose items are of varied model types.
 * The viewType fixed at construction picks the model both items are cast to and which fields
 * count. areItemsTheSame decides which old and new entries are the same row, mostly by
 * whole-object equality, by id for settings rows and by ayaIndex for translation rows;
 * areContentsTheSame then compares only the state flags that decide whether a matched row is
 * rebound. An item whose type does not match the viewType makes the cast throw ClassCastException.
 */
package app.list.adapter

import androidx.recyclerview.widget.DiffUtil
import app.model.QuranTranslateModel
import com.easy.quranapp.onetooneclass.data.database.ixrerel.entities.IxrerelEntity
import quran.model.DisplaySettings
import quran.model.ParaListModel
import quran.model.QuranBookMItemModel
import quran.model.QuranFavItemModel
import quran.model.QuranSettingModel
import quran.model.SuraListModel

// viewType selects which kind of list item is being compared
class ParagraphDiffCallback(
    viewType: Int
) : DiffUtil.ItemCallback<Any>() {

    /**
     * Fixed for the life of the callback, so one instance serves a single adapter; 0, 6 and 13 all
     * mean QuranFavItemModel, 1, 7 and 14 ParaListModel, 2, 8 and 15 SuraListModel, and 5 and 11
     * QuranBookMItemModel.
     */
    val viewType = viewType

    /**
     * DiffUtil pairs old and new entries with this before asking about contents; a false result is
     * shown as a removal plus an insertion rather than an in-place change.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (viewType) {
            0 -> {
                // QuranFavItemModel supports copy, so it is a data class and any changed
                // constructor field, such as isSurJuzTitleVisible set to true when the titled
                // favorite above is deleted, makes this row a new item instead of an updated one.
                val oldItemCasted = oldItem as QuranFavItemModel
                val newItemCasted = newItem as QuranFavItemModel
                return oldItemCasted == newItemCasted
            }

            1 -> {
                // Juz rows use the same whole-object identity as type 0, so a changed constructor
                // field also turns into remove-and-insert.
                val oldItemCasted = oldItem as ParaListModel
                val newItemCasted = newItem as ParaListModel
                return oldItemCasted == newItemCasted
            }

            2 -> {
                // Sura rows follow the same rule, and 8 and 15 repeat it.
                val oldItemCasted = oldItem as SuraListModel
                val newItemCasted = newItem as SuraListModel
                return oldItemCasted == newItemCasted
            }

            3 -> {
                val oldItemCasted = oldItem as DisplaySettings
                val newItemCasted = newItem as DisplaySettings
                // Settings rows are matched by id alone, so a new title or selection on the same
                // id reaches areContentsTheSame and is rebound in place instead of animating as a
                // new row.
                return oldItemCasted.id == newItemCasted.id
            }

            4 -> {
                val oldItemCasted = oldItem as QuranSettingModel
                val newItemCasted = newItem as QuranSettingModel
                // QuranSettingModel uses the same id-only identity as DisplaySettings in type 3.
                return oldItemCasted.id == newItemCasted.id
            }

            5 -> {
                val oldItemCasted = oldItem as QuranBookMItemModel
                val newItemCasted = newItem as QuranBookMItemModel

                // Bookmark rows use whole-object equality; type 11 repeats this.
                return oldItemCasted == newItemCasted
            }

            6 -> {
                val oldItemCasted = oldItem as QuranFavItemModel
                val newItemCasted = newItem as QuranFavItemModel
                return oldItemCasted == newItemCasted
            }

            7 -> {
                val oldItemCasted = oldItem as ParaListModel
                val newItemCasted = newItem as ParaListModel
                return oldItemCasted == newItemCasted
            }

            8 -> {
                val oldItemCasted = oldItem as SuraListModel
                val newItemCasted = newItem as SuraListModel
                return oldItemCasted == newItemCasted
            }

            9 -> {
                // No cast is made, so this branch accepts items of any type and relies on their
                // own equals; 16 to 28 and the else branch do the same.
                return (oldItem == newItem)
            }

            10 -> {
                val oldItemCasted = oldItem as IxrerelEntity
                val newItemCasted = newItem as IxrerelEntity
                // IxrerelEntity rows are matched by whole-object equality, not by id.
                return oldItemCasted == newItemCasted
            }


            11 -> {
                val oldItemCasted = oldItem as QuranBookMItemModel
                val newItemCasted = newItem as QuranBookMItemModel

                return oldItemCasted == newItemCasted
            }

            12 -> {
                val oldItemCasted = oldItem as QuranTranslateModel
                val newItemCasted = newItem as QuranTranslateModel

                // Translation rows are matched by ayaIndex only, so an item with ayaIndex 5 whose
                // playing or bookmark state changed is still the same row, and the flag checks in
                // areContentsTheSame decide whether it is redrawn.
                return oldItemCasted.ayaIndex == newItemCasted.ayaIndex
            }

            13 -> {
                val oldItemCasted = oldItem as QuranFavItemModel
                val newItemCasted = newItem as QuranFavItemModel
                // Repeats the type 0 identity rule for the same model.
                return oldItemCasted == newItemCasted
            }

            14 -> {
                val oldItemCasted = oldItem as ParaListModel
                val newItemCasted = newItem as ParaListModel
                return oldItemCasted == newItemCasted
            }

            15 -> {
                val oldItemCasted = oldItem as SuraListModel
                val newItemCasted = newItem as SuraListModel
                return oldItemCasted == newItemCasted
            }

            16 -> {
                return (oldItem == newItem)
            }

            17 -> {
                return (oldItem == newItem)
            }

            18 -> {
                return (oldItem == newItem)
            }

            19 -> {
                return (oldItem == newItem)
            }

            20 -> {
                return (oldItem == newItem)
            }

            21 -> {
                return (oldItem == newItem)
            }

            22 -> {
                return (oldItem == newItem)
            }

            23 -> {
                return (oldItem == newItem)
            }

            24 -> {
                return oldItem == newItem
            }

            25 -> {
                return oldItem == newItem
            }

            26 -> {
                return oldItem == newItem
            }

            27 -> {
                return oldItem == newItem
            }

            28 -> {
                return oldItem == newItem
            }

            else -> {
                // Any viewType above 28, or a negative one, falls back to plain equality without a
                // cast.
                return (oldItem == newItem)
            }
        }
    }

    /**
     * DiffUtil calls this only for pairs areItemsTheSame accepted; false makes the adapter rebind
     * the existing row, and a field a branch does not list never causes a rebind by itself.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (viewType) {
            0 -> {
                val oldItemCasted = oldItem as QuranFavItemModel
                val newItemCasted = newItem as QuranFavItemModel

                // Only playing state, sura-or-juz kind, title visibility and progress bar
                // visibility are compared; other QuranFavItemModel fields are ignored here, and 6
                // and 13 repeat these four checks.
                return (
                        oldItemCasted.isFavPlaying == newItemCasted.isFavPlaying && oldItemCasted.fromSura == newItemCasted.fromSura &&
                                oldItemCasted.isSurJuzTitleVisible == newItemCasted.isSurJuzTitleVisible &&
                                oldItemCasted.isProgressBarShow == newItemCasted.isProgressBarShow
                        )
            }


            1 -> {
                val oldItemCasted = oldItem as ParaListModel
                val newItemCasted = newItem as ParaListModel
                // A juz row is redrawn when its favorite, playing or progress bar flag changes; 7
                // and 14 repeat this.
                return (
                        oldItemCasted.isJuzFavorite == newItemCasted.isJuzFavorite &&
                                oldItemCasted.isParaPlaying == newItemCasted.isParaPlaying &&
                                oldItemCasted.isProgressBarShow == newItemCasted.isProgressBarShow
                        )
            }

            2 -> {
                val oldItemCasted = oldItem as SuraListModel
                val newItemCasted = newItem as SuraListModel
                // A sura row is redrawn on the same three kinds of flag; 8 and 15 repeat this.
                return (
                        oldItemCasted.isSuraFavorite == newItemCasted.isSuraFavorite &&
                                oldItemCasted.isSuraPlaying == newItemCasted.isSuraPlaying &&
                                oldItemCasted.isProgressBarShow == newItemCasted.isProgressBarShow
                        )
            }


            3 -> {
                val oldItemCasted = oldItem as DisplaySettings
                val newItemCasted = newItem as DisplaySettings
                // Because identity is by id, this is where a settings row with the same id but a
                // new title, selection, enabled or visible state is detected.
                return (
                        oldItemCasted.title == newItemCasted.title &&
                                oldItemCasted.isSelected == newItemCasted.isSelected &&
                                oldItemCasted.isEnable == newItemCasted.isEnable &&
                                oldItemCasted.isVisible == newItemCasted.isVisible
                        )
            }

            4 -> {
                val oldItemCasted = oldItem as QuranSettingModel
                val newItemCasted = newItem as QuranSettingModel
                // QuranSettingModel compares the same four fields as DisplaySettings.
                return (
                        oldItemCasted.title == newItemCasted.title &&
                                oldItemCasted.isSelected == newItemCasted.isSelected &&
                                oldItemCasted.isEnable == newItemCasted.isEnable &&
                                oldItemCasted.isVisible == newItemCasted.isVisible
                        )
            }

            5 -> {
                // Both methods use whole-object equality for bookmarks, so once areItemsTheSame
                // accepts a pair this also returns true and the row is not rebound; type 11
                // behaves the same.
                return (oldItem as QuranBookMItemModel) == (newItem as QuranBookMItemModel)
            }

            6 -> {
                val oldItemCasted = oldItem as QuranFavItemModel
                val newItemCasted = newItem as QuranFavItemModel
                return (
                        oldItemCasted.isFavPlaying == newItemCasted.isFavPlaying &&
                                oldItemCasted.fromSura == newItemCasted.fromSura &&
                                oldItemCasted.isSurJuzTitleVisible == newItemCasted.isSurJuzTitleVisible &&
                                oldItemCasted.isProgressBarShow == newItemCasted.isProgressBarShow
                        )
            }

            7 -> {
                val oldItemCasted = oldItem as ParaListModel
                val newItemCasted = newItem as ParaListModel
                return (
                        oldItemCasted.isJuzFavorite == newItemCasted.isJuzFavorite &&
                                oldItemCasted.isParaPlaying == newItemCasted.isParaPlaying &&
                                oldItemCasted.isProgressBarShow == newItemCasted.isProgressBarShow
                        )
            }

            8 -> {
                val oldItemCasted = oldItem as SuraListModel
                val newItemCasted = newItem as SuraListModel
                return (
                        oldItemCasted.isSuraFavorite == newItemCasted.isSuraFavorite &&
                                oldItemCasted.isSuraPlaying == newItemCasted.isSuraPlaying &&
                                oldItemCasted.isProgressBarShow == newItemCasted.isProgressBarShow
                        )
            }

            9 -> {
                return oldItem == newItem
            }

            10 -> {
                val oldItemCasted = oldItem as IxrerelEntity
                val newItemCasted = newItem as IxrerelEntity

                // Only id is compared here while areItemsTheSame required full equality, so a pair
                // reaching this branch counts as unchanged whenever the ids match.
                return oldItemCasted.id == newItemCasted.id


            }

            11 -> {
                val oldItemCasted = oldItem as QuranBookMItemModel
                val newItemCasted = newItem as QuranBookMItemModel

                return oldItemCasted == newItemCasted
            }

            12 -> {
                val oldItemCasted = oldItem as QuranTranslateModel
                val newItemCasted = newItem as QuranTranslateModel
                // Seven display fields decide a redraw: dark mode, the active and playing flags,
                // script format, Arabic text size, bookmark state and translation language; a
                // change in any other field of a row with the same ayaIndex leaves it as drawn.
                return (
                        oldItemCasted.isDarkMode == newItemCasted.isDarkMode &&
                                oldItemCasted.isCurrentItemActive == newItemCasted.isCurrentItemActive &&
                                oldItemCasted.isCurrentItemPlaying == newItemCasted.isCurrentItemPlaying &&
                                oldItemCasted.isUthmaniFormat == newItemCasted.isUthmaniFormat &&
                                oldItemCasted.arabicTextSize == newItemCasted.arabicTextSize &&
                                oldItemCasted.isAyatBookmarked == newItemCasted.isAyatBookmarked &&
                                oldItemCasted.translationLanguageType == newItemCasted.translationLanguageType
                        )
            }

            13 -> {
                val oldItemCasted = oldItem as QuranFavItemModel
                val newItemCasted = newItem as QuranFavItemModel
                // Same four flags as types 0 and 6.
                return (
                        oldItemCasted.isFavPlaying == newItemCasted.isFavPlaying &&
                                oldItemCasted.fromSura == newItemCasted.fromSura &&
                                oldItemCasted.isSurJuzTitleVisible == newItemCasted.isSurJuzTitleVisible &&
                                oldItemCasted.isProgressBarShow == newItemCasted.isProgressBarShow
                        )
            }

            14 -> {
                val oldItemCasted = oldItem as ParaListModel
                val newItemCasted = newItem as ParaListModel
                return (
                        oldItemCasted.isJuzFavorite == newItemCasted.isJuzFavorite &&
                                oldItemCasted.isParaPlaying == newItemCasted.isParaPlaying &&
                                oldItemCasted.isProgressBarShow == newItemCasted.isProgressBarShow
                        )
            }

            15 -> {
                val oldItemCasted = oldItem as SuraListModel
                val newItemCasted = newItem as SuraListModel
                return (
                        oldItemCasted.isSuraFavorite == newItemCasted.isSuraFavorite &&
                                oldItemCasted.isSuraPlaying == newItemCasted.isSuraPlaying &&
                                oldItemCasted.isProgressBarShow == newItemCasted.isProgressBarShow
                        )
            }

            // From 16 through 28 and in else, contents use the same equality as areItemsTheSame,
            // so a pair judged the same row is never redrawn.
            16 -> {
                return oldItem == newItem
            }

            17 -> {
                return oldItem == newItem
            }

            18 -> {
                return oldItem == newItem
            }

            19 -> {
                return oldItem == newItem
            }

            20 -> {
                return oldItem == newItem
            }

            21 -> {
                return oldItem == newItem
            }

            22 -> {
                return oldItem == newItem
            }

            23 -> {
                return oldItem == newItem
            }

            24 -> {
                return oldItem == newItem
            }

            25 -> {
                return oldItem == newItem
            }

            26 -> {
                return oldItem == newItem
            }

            27 -> {
                return oldItem == newItem
            }

            28 -> {
                return oldItem == newItem
            }

            else -> {
                return oldItem == newItem
            }
        }
    }
}
