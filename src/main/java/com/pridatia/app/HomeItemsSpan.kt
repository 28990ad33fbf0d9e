/*
 * Same adapter as HomeItemsDefaultSpan: the span for an index comes from items[index] and the
 * caller's scope, and an out-of-range index throws.
 */
package com.pridatia.app

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class HomeItemsSpan(
    private val span: (LazyGridItemSpanScope, HomeFeedEntry) -> GridItemSpan,
    private val items: List<HomeFeedEntry>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span(scope, items[index])
    }
}
