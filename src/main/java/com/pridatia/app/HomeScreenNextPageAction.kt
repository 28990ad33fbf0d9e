/*
 * Next-page click handler. It needs a Success state, because the cast throws otherwise, and raises
 * the shared page counter only when pagination.hasNext is true, for example from 3 to 4.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState

internal class HomeScreenNextPageAction(
    private val updatedState: LoadState<MangaListResponse>,
    private val updatedFeedPage: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        updatedState as LoadState.Success
            if (updatedState.data.pagination.hasNext) updatedFeedPage.value = updatedFeedPage.value + 1
    }
}
