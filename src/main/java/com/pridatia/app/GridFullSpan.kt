/*
 * Supplies a span for lazy-grid items: every item it is applied to takes two grid cells, whatever
 * the scope holds.
 */
package com.pridatia.app

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal object GridFullSpan : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(item: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(2)
}
