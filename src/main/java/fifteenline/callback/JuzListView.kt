package fifteenline.callback

/**
 * Marks the 15-line juz list (FifteenLineJuzFragment) that listens to its
 * rows; the adapters cast it back to the fragment.
 */
interface JuzListView
