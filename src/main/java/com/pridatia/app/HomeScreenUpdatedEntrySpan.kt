package com.pridatia.app

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Every feed entry spans two columns regardless of its content.
 */
val homeScreenUpdatedEntrySpan: (LazyGridItemSpanScope, HomeFeedEntry) -> GridItemSpan = { _, _ -> GridItemSpan(2) }
