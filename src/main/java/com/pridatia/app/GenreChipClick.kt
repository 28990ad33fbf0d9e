/*
 * Click action that sets the query's genre to the chosen option's slug, then resets paging to page
 * 1.
 */
package com.pridatia.app

internal class GenreChipClick(
    private val onQueryChange: (HomeQuery) -> Unit,
    private val query: HomeQuery,
    private val option: GenreFilterOption,
    private val onPageChange: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onQueryChange(query.copy(genre = option.slug))
        onPageChange(1)
    }
}
