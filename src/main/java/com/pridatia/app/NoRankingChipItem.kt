package com.pridatia.app

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Content of the fixed first chip in the ranking row, which clears the ranking filter.
 */
internal class NoRankingChipItem(
    private val query: HomeQuery,
    private val onQueryChange: (HomeQuery) -> Unit,
    private val onPageChange: (Int) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // A blank ranking means no ranking filter, so this chip is shown selected.
        val noRanking = query.ranking.isBlank()
        // Rebuild the click handler only when one of its captured values changed.
        val onClick = remember(onQueryChange, query, onPageChange) {
            NoRankingChipClick(onQueryChange, query, onPageChange)
        }
        GenreChip(
            "Sin ranking",
            noRanking,
            onClick,
        )
    }
}

/**
 * Clears the ranking filter and returns to the first page, like AllGenresClick does for genres.
 */
internal class NoRankingChipClick(
    private val onQueryChange: (HomeQuery) -> Unit,
    private val query: HomeQuery,
    private val onPageChange: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onQueryChange(query.copy(ranking = ""))
        onPageChange(1)
    }
}
