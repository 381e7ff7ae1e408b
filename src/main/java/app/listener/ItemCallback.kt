package app.listener

/**
 * Marks the line-by-line surah list (LineByLineSurahFragment) that listens to its
 * rows; the adapters cast it back to the fragment.
 */
interface ItemCallback
