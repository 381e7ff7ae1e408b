/*
 * buildArgs forwards all seventeen arguments unchanged to ParagraphFactory.create. That call turns
 * null names into empty strings and drops the mask.
 */
package app.navigation

// The reader's directions as the bookmark rows build them.
object BookmarkNavigation {
    @JvmStatic
    fun buildArgs(
        paraName: String?, paraNameEng: String?, paraNumber: Int,
        suraNameArab: String?, suraNameEng: String?, suraNumber: Int, suraVerses: Int, startPage: Int,
        fromSura: Boolean, fromlastSeen: Boolean, fromAudioLastSeen: Boolean, fromBookmark: Boolean,
        seenScrollPos: Int, audioStartIndex: Int, surJuzStartIndex: Int, surJuzEndIndex: Int,
        mask: Int
    ) = ParagraphFactory.create(
        paraName, paraNameEng, paraNumber, suraNameArab, suraNameEng, suraNumber, suraVerses, startPage,
        fromSura, fromlastSeen, fromAudioLastSeen, fromBookmark, seenScrollPos, audioStartIndex,
        surJuzStartIndex, surJuzEndIndex, mask
    )
}
