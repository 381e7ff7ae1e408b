package fifteenline.callback

/**
 * Marks the 15-line surah list (FifteenLineSurahFragment) that listens to its
 * rows; the adapters cast it back to the fragment.
 */
interface SurahListView
