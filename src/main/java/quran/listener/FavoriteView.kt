package quran.listener

/** The 15-line bookmark list that FavoriteAdapter's rows call back. */
interface FavoriteView
