package com.pridatia.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

private class LibraryRefreshAction(
    private val pageSize: Int,
    private val refreshing: MutableState<Boolean>,
    private val visibleBookmarkCount: MutableIntState,
    private val visibleHistoryCount: MutableIntState,
    private val visibleLibraryCount: MutableIntState,
    private val refreshToken: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        refreshing.value = true
        // Every list is reset to its first page so a refresh starts from the top.
        visibleBookmarkCount.intValue = pageSize
        visibleHistoryCount.intValue = pageSize
        visibleLibraryCount.intValue = pageSize
        // Incrementing the token always changes its value, so anything keyed on it reruns even
        // when the visible counts were already at pageSize.
        refreshToken.intValue += 1
    }
}
