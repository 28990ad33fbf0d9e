/*
 * Handles one pinch or drag gesture, from the first down until no pointer is pressed, and updates
 * the shared zoom scale and offset states. Two or more pointers zoom around their centroid and
 * pan. A single pointer only pans while zoomed in. The offset is clamped to bounds from
 * maxZoomOffsetFor for the current scale and box size.
 */
package com.pridatia.app

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.unit.IntSize

internal suspend fun androidx.compose.ui.input.pointer.AwaitPointerEventScope.handleZoomPan(
    scale: MutableFloatState,
    boxSize: MutableState<IntSize>,
    offset: MutableState<Offset>,
) {
    // requireUnconsumed = false lets the gesture start even if another handler already consumed
    // the down.
    awaitFirstDown(requireUnconsumed = false)
    var event = awaitPointerEvent()
    loop@ while (true) {
        val pointers = event.changes.size
        when {
            pointers >= 2 -> {
                val zoom = event.calculateZoom()
                val pan = event.calculatePan()
                // Scale stays between 1 and 4; from 3 with a zoom factor of 2 it becomes 4.
                val newScale = (readZoomScale(scale) * zoom).coerceIn(1f, 4f)
                val scaleChange = if (readZoomScale(scale) != 0f) newScale / readZoomScale(scale) else 1f
                val centroid = event.calculateCentroid(useCurrent = true) - Offset(
                    readBoxSize(boxSize).width / 2f,
                    readBoxSize(boxSize).height / 2f,
                )
                // The old scale is read before the write below, so scaleChange is relative. With
                // centroid (100, 0), offset zero and scaleChange 2, the offset becomes (-100, 0),
                // which keeps the point under the fingers in place.
                val adjustedOffset = centroid - (centroid - readZoomOffset(offset)) * scaleChange
                writeZoomScale(scale, newScale)
                val maxOffset = maxZoomOffsetFor(boxSize, newScale)
                val nextOffset = adjustedOffset + pan
                writeZoomOffset(
                    offset,
                    Offset(
                        x = nextOffset.x.coerceIn(-maxOffset.x, maxOffset.x),
                        y = nextOffset.y.coerceIn(-maxOffset.y, maxOffset.y),
                    ),
                )
                event.changes.forEach { change ->
                    if (change.positionChanged()) {
                        change.consume()
                    }
                }
            }
            // With one pointer at scale 1, nothing changes and nothing is consumed, so the drag
            // reaches other handlers.
            pointers == 1 && readZoomScale(scale) > 1f -> {
                val pan = event.calculatePan()
                val maxOffset = maxZoomOffsetFor(boxSize, readZoomScale(scale))
                val nextOffset = readZoomOffset(offset) + pan
                // This is checked before clamping, because after coercion the offset always lies
                // within the bounds.
                val pastVerticalBound = nextOffset.y > maxOffset.y || nextOffset.y < -maxOffset.y
                writeZoomOffset(
                    offset,
                    Offset(
                        x = nextOffset.x.coerceIn(-maxOffset.x, maxOffset.x),
                        y = nextOffset.y.coerceIn(-maxOffset.y, maxOffset.y),
                    ),
                )
                // Only consume the drag while it stays within the vertical bounds.
                if (!pastVerticalBound) {
                    event.changes.forEach { change ->
                        if (change.positionChanged()) {
                            change.consume()
                        }
                    }
                }
            }
        }
        // The loop ends once no change in the latest event is still pressed.
        val stillPressed = event.changes.any { pointer -> pointer.pressed }
        if (!stillPressed) {
            break@loop
        }
        event = awaitPointerEvent()
    }
}
