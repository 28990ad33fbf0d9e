/*
 * Passes the query read from the shared filter state to the apply callback whenever invoked.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class ApplyFilterQueryAction(
    private val onApply: (HomeQuery) -> Unit,
    private val queryState: MutableState<HomeQuery>,
) : () -> Unit {
    override operator fun invoke() {
        onApply(readFilterQuery(queryState))
    }
}
