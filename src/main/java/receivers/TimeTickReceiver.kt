/*
 * Makes the prayer screen's TimeTickReceiver reachable under the receivers package.
 */
package receivers

typealias TimeTickReceiver = com.easy.quranapp.onetooneclass.presentation.features.prayer.ui.TimeTickReceiver
