/*
 * Fills a LazyRow with the chapter-type filter chips. The "all" chip always comes first, then one
 * chip for each entry of filtersData.chapterTypes. Each chip is drawn by a shared
 * FilterChipItemContent.
 */
package com.pridatia.app

import androidx.compose.foundation.lazy.LazyListScope

internal class FilterRowBuilder(
    private val filtersData: MangaFiltersResponse,
    private val query: HomeQuery,
    private val onQueryChange: (HomeQuery) -> Unit,
    private val onPageChange: (Int) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(row: LazyListScope) {
        row.item {
            HomeChapterTypeAllChip(query, onQueryChange, onPageChange)(this)
        }
        val items = filtersData.chapterTypes
        val itemContent = FilterChipItemContent(items, query, onQueryChange, onPageChange)
        // The item count is the list size, so an empty chapterTypes list leaves the "all" chip
        // alone in the row. Keys and content types come from the same list, so they line up with
        // the indices passed to Content.
        row.items(
            items.size,
            key = FilterRowItemKey(FilterOptionValueSelector, items),
            contentType = FilterRowContentType(FilterRowNullContentType, items),
        ) { idx -> with(itemContent) { Content(idx) } }
    }
}
