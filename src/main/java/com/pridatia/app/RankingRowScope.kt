/*
 * Fills a lazy row with ranking chips. A fixed "Sin ranking" chip that clears the filter comes
 * first, followed by one chip per ranking in the filters response.
 */
package com.pridatia.app

import androidx.compose.foundation.lazy.LazyListScope

internal class RankingRowScope(
    private val filtersData: MangaFiltersResponse,
    private val query: HomeQuery,
    private val onQueryChange: (HomeQuery) -> Unit,
    private val onPageChange: (Int) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // This leading chip has neither a key nor a content type.
        lazyRow.item(
            contentType = null,
            key = null,
        ) { NoRankingChipItem(query, onQueryChange, onPageChange)(this) }
        val rankings = filtersData.rankings
        // The key lookup, type lookup and item content all read the same rankings list, so each
        // index resolves to the same option in all three.
        lazyRow.items(
            count = rankings.size,
            key = RankingKeyLookup(FilterOptionValue, rankings),
            contentType = RankingContentTypeLookup(NullContentType, rankings),
        ) { index -> RankingItemContent(rankings, query, onQueryChange, onPageChange)(this, index) }
    }
}
