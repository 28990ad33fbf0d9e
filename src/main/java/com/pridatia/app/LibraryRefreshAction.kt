/*
 * Starts a library refresh by setting the refreshing flag, resetting all three visible counts to
 * pageSize and incrementing a token.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class LibraryRefreshAction(
    private val pageSize: Int,
    private val refreshingState: MutableState<Boolean>,
    private val visibleBookmarkCountState: MutableIntState,
    private val visibleHistoryCountState: MutableIntState,
    private val visibleLibraryCountState: MutableIntState,
    private val refreshTokenState: MutableIntState
) : () -> Unit {
    override fun invoke() {
        refreshingState.value = true
        visibleBookmarkCountState.intValue = pageSize
        visibleHistoryCountState.intValue = pageSize
        visibleLibraryCountState.intValue = pageSize
        // The increment gives a new value on every call, so a refresh is still seen when the
        // counts were already pageSize.
        refreshTokenState.intValue = refreshTokenState.intValue + 1
    }
}
