/*
 * Turns an entry-based span function into an index-based one: it fetches items[index] and forwards
 * it with the unchanged span scope.
 */
package com.pridatia.app

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class HomeItemsDefaultSpan(
    private val span: (LazyGridItemSpanScope, HomeFeedEntry) -> GridItemSpan,
    private val items: List<HomeFeedEntry>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span(scope, items[index])
    }
}
