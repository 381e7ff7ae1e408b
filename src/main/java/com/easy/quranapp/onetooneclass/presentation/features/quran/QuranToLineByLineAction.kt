/*
 * Describes one navigation step from the Quran screen to the line-by-line display screen, carrying
 * the selected para and sura, the start page, the scroll and audio positions, and flags for how
 * the screen was reached. actionId names the navigation action to follow, and arguments turns
 * every property into a Bundle entry. The receiving screen reads those entries back under the same
 * keys.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran

import android.os.Bundle
import androidx.navigation.NavDirections
import com.easy.quranapp.onetooneclass.R

data class `QuranToLineByLineAction`(
  @JvmField
  public val paraName: String,
  @JvmField
  public val paraNameEng: String,
  @JvmField
  public val paraNumber: Int,
  @JvmField
  public val suraNameArab: String,
  @JvmField
  public val suraNameEng: String,
  @JvmField
  public val suraNumber: Int,
  @JvmField
  public val suraVerses: Int,
  @JvmField
  public val startPage: Int,
  @JvmField
  public val fromSura: Boolean,
  @JvmField
  public val fromlastSeen: Boolean,
  @JvmField
  public val fromMainLastSeen: Boolean,
  @JvmField
  public val fromAudioLastSeen: Boolean,
  @JvmField
  public val fromBookmark: Boolean,
  @JvmField
  public val seenScrollPos: Int,
  @JvmField
  public val audioStartIndex: Int,
  @JvmField
  public val surJuzStartIndex: Int,
  @JvmField
  public val surJuzEndIndex: Int,
) : NavDirections {
  /**
   * Navigating with this object follows this action resource, so the action must exist in the
   * navigation graph that is in use.
   */
  override val actionId: Int
    get() = R.id.action_quran_fragment_to_linebyline_display_fragment

  /**
   * A new Bundle is built on every read. Each key is the property name spelled exactly as it is,
   * including the lowercase "fromlastSeen", so the receiver must read the same strings. The String
   * values go in as they are, with no defaults added.
   */
  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("paraName", this.paraName)
      result.putString("paraNameEng", this.paraNameEng)
      result.putInt("paraNumber", this.paraNumber)
      result.putString("suraNameArab", this.suraNameArab)
      result.putString("suraNameEng", this.suraNameEng)
      result.putInt("suraNumber", this.suraNumber)
      result.putInt("suraVerses", this.suraVerses)
      result.putInt("startPage", this.startPage)
      result.putBoolean("fromSura", this.fromSura)
      result.putBoolean("fromlastSeen", this.fromlastSeen)
      result.putBoolean("fromMainLastSeen", this.fromMainLastSeen)
      result.putBoolean("fromAudioLastSeen", this.fromAudioLastSeen)
      result.putBoolean("fromBookmark", this.fromBookmark)
      result.putInt("seenScrollPos", this.seenScrollPos)
      result.putInt("audioStartIndex", this.audioStartIndex)
      result.putInt("surJuzStartIndex", this.surJuzStartIndex)
      result.putInt("surJuzEndIndex", this.surJuzEndIndex)
      return result
    }

  /**
   * This replaces the data-class default text, and it labels the object
   * ActionQuranFragmentToLinebylineDisplayFragment instead of the class name.
   */
  override fun toString(): String =
    "ActionQuranFragmentToLinebylineDisplayFragment(paraName=$paraName, paraNameEng=$paraNameEng, " +
      "paraNumber=$paraNumber, suraNameArab=$suraNameArab, suraNameEng=$suraNameEng, " +
      "suraNumber=$suraNumber, suraVerses=$suraVerses, startPage=$startPage, fromSura=$fromSura, " +
      "fromlastSeen=$fromlastSeen, fromMainLastSeen=$fromMainLastSeen, " +
      "fromAudioLastSeen=$fromAudioLastSeen, fromBookmark=$fromBookmark, " +
      "seenScrollPos=$seenScrollPos, audioStartIndex=$audioStartIndex, " +
      "surJuzStartIndex=$surJuzStartIndex, surJuzEndIndex=$surJuzEndIndex)"
}
