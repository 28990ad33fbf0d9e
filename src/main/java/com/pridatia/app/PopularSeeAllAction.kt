/*
 * Click handler that sets the weekly discover ranking while keeping the genre, resets paging to
 * page one and opens biblioteca.
 */
package com.pridatia.app

internal class PopularSeeAllAction(
    private val onQueryChange: (HomeQuery) -> Unit,
    private val query: HomeQuery,
    private val onPageChange: (Int) -> Unit,
    private val onHomeTabChange: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onQueryChange(query.copy(feed = "discover", ranking = "weekly"))
        onPageChange(1)
        onHomeTabChange("biblioteca")
    }
}
