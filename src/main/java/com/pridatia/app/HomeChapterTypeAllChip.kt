package com.pridatia.app

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

// "Todos" chip that clears the chapter type filter and goes back to the first page.
internal class HomeChapterTypeAllChip(
    private val query: HomeQuery,
    private val onQueryChange: (HomeQuery) -> Unit,
    private val onPageChange: (Int) -> Unit
) {
    /**
     * The scope parameter is not read; the chip is drawn the same for any item.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        GenreChip(
            label = "Todos",
            active = query.chapterType.isBlank(),
            onClick = remember(onQueryChange, query, onPageChange) {{
                // Clearing to an empty string is what makes this chip active again.
                onQueryChange(query.copy(chapterType = ""))
                // Return to page 1 after the filter changes, since the old page may not exist.
                onPageChange(1)
            }}
        )
    }
}
