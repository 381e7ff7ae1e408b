/*
 * Carries the arguments for navigating from the Quran screen to the fifteen-line display as a
 * NavDirections. The action id is fixed, and arguments packs all seventeen fields into a Bundle
 * whose keys match the property names exactly. hashCode, toString and equals are written out by
 * hand over the same fields in declaration order. Any field added to the constructor must
 * therefore be added to all four members, or two objects that differ only in that field will
 * compare equal.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran

import android.os.Bundle
import androidx.navigation.NavDirections
import com.easy.quranapp.onetooneclass.R

/**
 * Because this is a data class, copy and the componentN functions are still generated. equals,
 * hashCode and toString, however, use the explicit versions below.
 */
data class QuranToFifteenLineArgs(
    val paraName: String,
    val paraNameEng: String,
    val paraNumber: Int,
    val suraNameArab: String,
    val suraNameEng: String,
    val suraNumber: Int,
    val suraVerses: Int,
    val startPage: Int,
    val fromSura: Boolean,
    val fromlastSeen: Boolean,
    val fromMainLastSeen: Boolean,
    val fromAudioLastSeen: Boolean,
    val fromBookmark: Boolean,
    val seenScrollPos: Int,
    val audioStartIndex: Int,
    val surJuzStartIndex: Int,
    val surJuzEndIndex: Int) : NavDirections {
  /**
   * A new Bundle is built on every read, so changing one returned Bundle does not affect the next.
   */
  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Strings go in with putString, ints with putInt and flags with putBoolean. A reader must
      // use the getter of the matching type, because a Bundle returns the default value when the
      // types differ.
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
   * The id is the same whatever the field values, so every instance targets one action.
   */
  override val actionId: Int
    get() = R.id.action_quranFragment_to_fifteenlineDisplayFragment
  
  /**
   * Starts from paraName's hash, then for each later field multiplies by 31 and adds that field's
   * hash. For example, hashes 1 and then 2 give 1*31+2 = 33 after two fields. Int overflow wraps
   * around without any error.
   */
  override fun hashCode(): Int {
    var result = this.paraName.hashCode()
    result = result * 31 + this.paraNameEng.hashCode()
    result = result * 31 + this.paraNumber.hashCode()
    result = result * 31 + this.suraNameArab.hashCode()
    result = result * 31 + this.suraNameEng.hashCode()
    result = result * 31 + this.suraNumber.hashCode()
    result = result * 31 + this.suraVerses.hashCode()
    result = result * 31 + this.startPage.hashCode()
    result = result * 31 + this.fromSura.hashCode()
    result = result * 31 + this.fromlastSeen.hashCode()
    result = result * 31 + this.fromMainLastSeen.hashCode()
    result = result * 31 + this.fromAudioLastSeen.hashCode()
    result = result * 31 + this.fromBookmark.hashCode()
    result = result * 31 + this.seenScrollPos.hashCode()
    result = result * 31 + this.audioStartIndex.hashCode()
    result = result * 31 + this.surJuzStartIndex.hashCode()
    result = result * 31 + this.surJuzEndIndex.hashCode()
    return result
  }
  
  /**
   * The text begins with ActionQuranFragmentToFifteenlineDisplayFragment instead of this class's
   * name, so that is the label to look for in logs.
   */
  override fun toString(): String = "ActionQuranFragmentToFifteenlineDisplayFragment(" +
      "paraName=" + this.paraName + ", paraNameEng=" + this.paraNameEng + ", paraNumber=" +
        this.paraNumber + ", suraNameArab=" + this.suraNameArab + ", suraNameEng=" +
        this.suraNameEng + ", suraNumber=" + this.suraNumber + ", suraVerses=" + this.suraVerses +
        ", startPage=" + this.startPage + ", fromSura=" + this.fromSura + ", fromlastSeen=" +
        this.fromlastSeen + ", fromMainLastSeen=" + this.fromMainLastSeen + ", fromAudioLastSeen=" +
        this.fromAudioLastSeen + ", fromBookmark=" + this.fromBookmark + ", seenScrollPos=" +
        this.seenScrollPos + ", audioStartIndex=" + this.audioStartIndex + ", surJuzStartIndex=" +
        this.surJuzStartIndex + ", surJuzEndIndex=" + this.surJuzEndIndex + ")"
  
  /**
   * Checks identity first, then type, then each field in declaration order, returning false at the
   * first difference. It stays consistent with hashCode because both use the same seventeen
   * fields.
   */
  override fun equals(other: Any?): Boolean = when {
      this === other -> true
      other !is QuranToFifteenLineArgs -> false
      this.paraName != other.paraName -> false
      this.paraNameEng != other.paraNameEng -> false
      this.paraNumber != other.paraNumber -> false
      this.suraNameArab != other.suraNameArab -> false
      this.suraNameEng != other.suraNameEng -> false
      this.suraNumber != other.suraNumber -> false
      this.suraVerses != other.suraVerses -> false
      this.startPage != other.startPage -> false
      this.fromSura != other.fromSura -> false
      this.fromlastSeen != other.fromlastSeen -> false
      this.fromMainLastSeen != other.fromMainLastSeen -> false
      this.fromAudioLastSeen != other.fromAudioLastSeen -> false
      this.fromBookmark != other.fromBookmark -> false
      this.seenScrollPos != other.seenScrollPos -> false
      this.audioStartIndex != other.audioStartIndex -> false
      this.surJuzStartIndex != other.surJuzStartIndex -> false
      this.surJuzEndIndex != other.surJuzEndIndex -> false
      else -> true
  }
}
