/*
 * Clears the search: resets the query to defaults, empties the search draft, then sends the page
 * back to 1.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class ClearSearchAction(
    private val onQueryChange: (HomeQuery) -> Unit,
    private val onPageChange: (Int) -> Unit,
    private val searchDraft: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        onQueryChange(HomeQuery())
        setSearchDraft(searchDraft, "")
        onPageChange(1)
    }
}
