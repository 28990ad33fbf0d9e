/*
 * Click action that removes the genre filter from the current query, then returns paging to page
 * 1.
 */
package com.pridatia.app

internal class AllGenresClick(
    private val onQueryChange: (HomeQuery) -> Unit,
    private val query: HomeQuery,
    private val onPageChange: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onQueryChange(query.copy(genre = ""))
        onPageChange(1)
    }
}
