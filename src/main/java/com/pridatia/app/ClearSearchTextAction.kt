/*
 * Clears the query's search text with copy, so its other fields are kept, and then returns paging
 * to page 1.
 */
package com.pridatia.app

internal class ClearSearchTextAction(
    private val onQueryChange: (HomeQuery) -> Unit,
    private val query: HomeQuery,
    private val onPageChange: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onQueryChange(query.copy(search = ""))
        onPageChange(1)
    }
}
