/*
 * Span function that makes any grid item it is applied to span two columns.
 */
package com.pridatia.app

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal val FullRowSpan: (LazyGridItemSpanScope) -> GridItemSpan = { GridItemSpan(2) }
