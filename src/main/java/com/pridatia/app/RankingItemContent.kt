/*
 * Renders the ranking chip at one lazy-row index. It reads the option at that index and marks it
 * selected when the query's ranking matches the option's value. It remembers a RankingChipClick
 * that applies the option and resets paging.
 */
package com.pridatia.app

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class RankingItemContent(
    private val items: List<FilterOption>,
    private val query: HomeQuery,
    private val onQueryChange: (HomeQuery) -> Unit,
    private val onPageChange: (Int) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val option = items[index]
        val label = option.label
        // This is an exact, case-sensitive string comparison.
        val selected = query.ranking == option.value
        // Rebuild the click handler only when one of its captured values changed.
        val onClick = remember(onQueryChange, query, option, onPageChange) {
            RankingChipClick(onQueryChange, query, option, onPageChange)
        }
        GenreChip(label, selected, onClick)
    }
}
