package com.pridatia.app

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class AllGenresChipItem(
    private val query: HomeQuery,
    private val onQueryChange: (HomeQuery) -> Unit,
    private val onPageChange: (Int) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Whitespace-only genres also count as no genre filter.
        val noGenre = query.genre.isBlank()
        // Rebuild the click handler only when one of its captured values changed.
        val onClick = remember(onQueryChange, query, onPageChange) {
            AllGenresClick(onQueryChange, query, onPageChange)
        }
        GenreChip(
            "Todos",
            noGenre,
            onClick,
        )
    }
}
