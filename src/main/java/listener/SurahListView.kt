/*
 * The 15-line surah list marker interface, importable from listener as well.
 */
package listener

typealias SurahListView = fifteenline.callback.SurahListView
