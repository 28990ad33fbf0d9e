package com.pridatia.app

import androidx.compose.runtime.MutableIntState

@Suppress("FunctionName", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER", "UNCHECKED_CAST")
internal class UserProfilePageUpAction(
    private val wState: LoadState<ReaderCommentsResponse>,
    private val wallPageDelegate: MutableIntState,
) : Function0<Unit> {
    /**
     * Assumes the wall state is Success; any other state throws a ClassCastException. The page
     * only advances when the server reports a next page.
     */
    override fun invoke() {
        if ((wState as LoadState.Success<ReaderCommentsResponse>).data.pagination.hasNext) {
            wallPageDelegate.intValue = wallPageDelegate.intValue + 1
        }
    }
}
