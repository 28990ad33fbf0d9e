/*
 * Renders one chapter-type chip for a given index of the options list. The chip is marked selected
 * when the query's chapterType equals that option's value, and it receives a click handler built
 * from the current callbacks, query and option.
 */
package com.pridatia.app

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class FilterChipItemContent(
    private val items: List<FilterOption>,
    private val query: HomeQuery,
    private val onQueryChange: (HomeQuery) -> Unit,
    private val onPageChange: (Int) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val option = items[index]
        val selected = query.chapterType == option.value
        // The handler is remembered and rebuilt only when the callbacks, the query or the option
        // change, so a new query value gives it the current state.
        val click = remember(onQueryChange, query, option, onPageChange) {
            FilterOptionSelectAction(onQueryChange, query, option, onPageChange)
        }
        GenreChip(option.label, selected, click)
    }
}
