/*
 * Filters a list of aya playback states down to either the favorites or the non-favorites, off the
 * main thread, and hands the new list to a subclass hook on the main thread. The suspend run makes
 * three dispatcher hops in a fixed order: an empty prepare step on Main, filtering on
 * Dispatchers.Default, then favoritesFinalBlock on Main. Subclasses receive the result by
 * overriding that hook. A second run overload drives the same suspend run from a continuation.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads

import entity.AyaPlaybackState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.isFavorite
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The items list is read on Dispatchers.Default while run is filtering.
 */
abstract class GetQuranFavListCoroutine(
    val items: ArrayList<AyaPlaybackState>,
    val favoritesOnly: Boolean,
    val selectedIndex: Int,
    val showHeader: Boolean
) {
    companion object {

        /**
         * Returns a new list either way, keeping input order. True keeps only isFavorite entries
         * and false keeps only the others, so empty input gives an empty list. For example, flags
         * [true, false, true] with favoritesOnly true give entries 0 and 2.
         */
        fun filterFavorites(
            favoritesOnly: Boolean,
            items: List<AyaPlaybackState>
        ): ArrayList<AyaPlaybackState> {
            return if (favoritesOnly) ArrayList(items.filter { it.isFavorite }.toList())
            else ArrayList(items.filter { !it.isFavorite }.toList())
        }
    }

    // One resource id per sura, in sura order
    val lineIconIds =
        arrayListOf(
            2131166136, 2131166162, 2131166173, 2131166184, 2131166195, 2131166206, 2131166217,
            2131166228, 2131166239, 2131166137, 2131166148, 2131166154, 2131166155, 2131166156, 2131166157,
            2131166158, 2131166159, 2131166160, 2131166161, 2131166163, 2131166164, 2131166165, 2131166166,
            2131166167, 2131166168, 2131166169, 2131166170, 2131166171, 2131166172, 2131166174, 2131166175,
            2131166176, 2131166177, 2131166178, 2131166179, 2131166180, 2131166181, 2131166182, 2131166183,
            2131166185, 2131166186, 2131166187, 2131166188, 2131166189, 2131166190, 2131166191, 2131166192,
            2131166193, 2131166194, 2131166196, 2131166197, 2131166198, 2131166199, 2131166200, 2131166201,
            2131166202, 2131166203, 2131166204, 2131166205, 2131166207, 2131166208, 2131166209, 2131166210,
            2131166211, 2131166212, 2131166213, 2131166214, 2131166215, 2131166216, 2131166218, 2131166219,
            2131166220, 2131166221, 2131166222, 2131166223, 2131166224, 2131166225, 2131166226, 2131166227,
            2131166229, 2131166230, 2131166231, 2131166232, 2131166233, 2131166234, 2131166235, 2131166236,
            2131166237, 2131166238, 2131166240, 2131166241, 2131166242, 2131166243, 2131166244, 2131166245,
            2131166246, 2131166247, 2131166248, 2131166249, 2131166138, 2131166139, 2131166140, 2131166141,
            2131166142, 2131166143, 2131166144, 2131166145, 2131166146, 2131166147, 2131166149, 2131166150,
            2131166151, 2131166152, 2131166153
        )

    /**
     * Each withContext finishes before the next starts, so the hook sees the completed filter
     * result. If filtering throws, the hook is not reached.
     */
    suspend fun run() {
        withContext(Dispatchers.Main) { prepareFavoritesBlock() }
        // The mapped list is a fresh ArrayList, so the hook can change it without touching items.
        val mapped = withContext(Dispatchers.Default) { favoritesResultBlock() }
        withContext(Dispatchers.Main) { favoritesFinalBlock(mapped) }
    }

    private fun favoritesResultBlock(): ArrayList<AyaPlaybackState> {
        return filterFavorites(favoritesOnly, items)
    }

    private fun prepareFavoritesBlock() {

    }
    /**
     * Does nothing by default. Override it to get the filtered list on the main thread.
     */
    open fun favoritesFinalBlock(list: ArrayList<AyaPlaybackState>) {

    }

    // The run as its continuation resumes it.
    @JvmName("runFrom")
    fun run(continuation: Continuation<Any?>): Any? {
        // Re-entered from its own continuation, the run has ended: its result or failure goes on
        // to the caller instead of starting the run again.
        if (continuation is FavoriteRunContinuation && continuation.label < 0) return continuation.result.getOrThrow()
        // The lambda calls the zero-argument suspend run. startCoroutineUninterceptedOrReturn
        // either returns that result at once or returns the suspension marker, with the later
        // resumption going through FavoriteRunContinuation.
        val block: suspend () -> Unit = { run() }
        return block.startCoroutineUninterceptedOrReturn(FavoriteRunContinuation(this, continuation))
    }
}
