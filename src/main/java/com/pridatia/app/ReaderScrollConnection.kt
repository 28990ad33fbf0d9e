/*
 * Watches nested scroll in the reader. It hides the controls on a strong negative delta and scales
 * scrolling by the user's sensitivity, pushing extra delta into the image list or text scroll
 * state chosen by content type.
 */
package com.pridatia.app

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

internal class ReaderScrollConnection(
    private val content: ChapterContent?,
    private val imageListState: LazyListState,
    private val textScrollState: ScrollState,
    private val controlsVisibleState: MutableState<Boolean>,
    private val scrollSensitivityState: MutableState<Float>,
    private val readerPagedModeState: MutableState<Boolean>
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Nothing in this class shows the controls again.
        if (available.y < -1f) controlsVisibleState.value = false
        val sensitivity = scrollSensitivityState.value
        // For example, sensitivity 1.5 and a y of -20 give a compensation of 10, so the total
        // scroll is 30.
        if (sensitivity != 1f && available.y != 0f) {
            // Extra distance so the total scroll equals the delta scaled by the sensitivity
            val compensation = -available.y * (sensitivity - 1f)
            // Branches are checked in order, so a novela with images uses the image list. Paged
            // manga, other types and null content get no compensation.
            when {
                content?.type == "manga" && !readerPagedModeState.value -> imageListState.dispatchRawDelta(compensation)
                content?.type == "novela" && content.images.isNotEmpty() -> imageListState.dispatchRawDelta(compensation)
                content?.type == "novela" -> textScrollState.dispatchRawDelta(compensation)
                content?.type == "anime" -> textScrollState.dispatchRawDelta(compensation)
            }
        }
        // Nothing is consumed, so the child still scrolls the full delta and the compensation is
        // added on top.
        return Offset.Zero
    }
}
