/*
 * Renders the carousel entry at a given index as a PrizeCard; the index must lie within allPrizes,
 * or the list lookup throws.
 */
package com.pridatia.app

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Um item do carrossel. */
internal class PrizeCarouselItem(
    private val allPrizes: List<Prize>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        PrizeCard(allPrizes[index])
    }
}
