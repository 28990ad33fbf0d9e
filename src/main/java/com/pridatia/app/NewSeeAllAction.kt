/*
 * Click handler for the new-titles see-all link: sets the feed to new with the genre cleared, goes
 * back to page one and opens biblioteca.
 */
package com.pridatia.app

internal class NewSeeAllAction(
    private val onQueryChange: (HomeQuery) -> Unit,
    private val query: HomeQuery,
    private val onPageChange: (Int) -> Unit,
    private val onHomeTabChange: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onQueryChange(query.copy(feed = "new", genre = ""))
        onPageChange(1)
        onHomeTabChange("biblioteca")
    }
}
