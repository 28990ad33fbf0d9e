/*
 * Advances the wall page counter by one, but only while the loaded response reports a next page.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState

internal class UserProfilePageUpAction(
    private val wallLoadState: LoadState<ReaderCommentsResponse>,
    private val wallPageDelegate: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        // The cast throws unless the load state is Success, so it must only be called after a
        // successful load.
        if ((wallLoadState as LoadState.Success<ReaderCommentsResponse>).data.pagination.hasNext) {
            wallPageDelegate.intValue = wallPageDelegate.intValue + 1
        }
    }
}
