/*
 * Returns a handler that moves the feed page back one, stopping at page 1.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState

fun homeScreenPreviousPageAction(
    updatedFeedPageState: MutableIntState,
): () -> Unit = {
    if (updatedFeedPageState.intValue > 1) {
        updatedFeedPageState.intValue -= 1
    }
}
