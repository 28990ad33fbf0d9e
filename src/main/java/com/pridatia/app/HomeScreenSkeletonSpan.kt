package com.pridatia.app

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Makes this item span two grid columns.
 */
val homeScreenSkeletonSpan: (LazyGridItemSpanScope) -> GridItemSpan = { GridItemSpan(2) }
