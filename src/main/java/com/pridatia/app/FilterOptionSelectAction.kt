/*
 * Click action that sets the query's chapter type to the option's value, then returns to page 1.
 */
package com.pridatia.app

internal class FilterOptionSelectAction(
    private val onQueryChange: (HomeQuery) -> Unit,
    private val query: HomeQuery,
    private val option: FilterOption,
    private val onPageChange: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        onQueryChange(query.copy(chapterType = option.value))
        onPageChange(1)
    }
}
