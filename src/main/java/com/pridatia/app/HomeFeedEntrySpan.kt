/*
 * Gives each home feed entry its grid width: mangas take one column and banners take two.
 */
package com.pridatia.app

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * The span scope is ignored, so widths never depend on the grid's column count.
 */
internal val HomeFeedEntrySpan: (LazyGridItemSpanScope, HomeFeedEntry) -> GridItemSpan = { _, entry ->
    when (entry) {
        is HomeFeedEntry.Manga -> GridItemSpan(1)
        is HomeFeedEntry.Banner -> GridItemSpan(2)
    }
}
