/*
 * Click action that sets the query's ranking to the chosen option's value, then resets paging to
 * page 1.
 */
package com.pridatia.app

internal class RankingChipClick(
    private val onQueryChange: (HomeQuery) -> Unit,
    private val query: HomeQuery,
    private val option: FilterOption,
    private val onPageChange: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onQueryChange(query.copy(ranking = option.value))
        onPageChange(1)
    }
}
