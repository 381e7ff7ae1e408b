package translated.callback

/**
 * Marks the line-by-line juz list (LineByLineJuzFragment) that listens to its
 * rows; the adapters cast it back to the fragment.
 */
interface LineByLineJuzCallback
