/*
 * Runs reader auto-scroll as a suspend loop that, about every 16 ms, moves whichever view fits the
 * content type: the image list or the text scroll state for "novela", and the pager or the image
 * list for "manga", chosen by readerPagedMode. Each pass re-reads the shared MutableState flags,
 * so setting autoScrollEnabled false or autoScrollPausedByUser true elsewhere stops it at the next
 * check. Reaching the end shows the controls and sets the paused flag, which ends this run and
 * makes a later call return at once until that flag is cleared. A null or unknown type only waits
 * each frame.
 */
package com.pridatia.app

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Corrutina de auto-scroll: avanza el contenido mientras el auto-scroll
 * esté activo y no se haya pausado manualmente. Al llegar al final del
 * contenido muestra los controles y marca el auto-scroll como pausado.
 */
suspend fun runReaderAutoScroll(
    content: ChapterContent?,
    imageListState: LazyListState,
    textScrollState: ScrollState,
    pagerState: PagerState,
    autoScrollEnabled: MutableState<Boolean>,
    autoScrollPausedByUser: MutableState<Boolean>,
    autoScrollSpeed: MutableState<Float>,
    controlsVisible: MutableState<Boolean>,
    readerPagedMode: MutableState<Boolean>
) {
    if (!autoScrollEnabled.value || autoScrollPausedByUser.value) return
    // Each step moves speed/60 pixels, so a speed of 120 gives 2 px per step.
    val speedValue = autoScrollSpeed.value.coerceIn(20f, 400f)
    val frameDelayMs = 16L
    delay(frameDelayMs)
    while (autoScrollEnabled.value && !autoScrollPausedByUser.value) {
        val reachedBottom = when (content?.type) {
            "novela" -> {
                if (content.images.isNotEmpty()) {
                    imageListState.scroll { scrollBy(speedValue / 60f) }
                    !imageListState.canScrollForward
                } else {
                    val max = textScrollState.maxValue
                    if (max > 0) {
                        // A step under one pixel would truncate to no move and stall the scroll, so
                        // each step moves at least one pixel.
                        val next = (textScrollState.value + speedValue / 60f).toInt()
                            .coerceAtLeast(textScrollState.value + 1).coerceAtMost(max)
                        // Reaching max ends the run here, with one last animation to the exact
                        // end, rather than through reachedBottom.
                        if (next >= max) {
                            textScrollState.animateScrollTo(max)
                            controlsVisible.value = true
                            autoScrollPausedByUser.value = true
                            return
                        }
                        textScrollState.animateScrollTo(next)
                    }
                    false
                }
            }
            "manga" -> {
                if (content.pages.isEmpty()) false else {
                    if (readerPagedMode.value) {
                        // Tiempo de permanencia en cada página, inversamente proporcional a la velocidad
                        val dwellMs = (8000f / speedValue).coerceIn(150f, 4000f).toLong()
                        // With speed clamped to 20–400, 8000/speed is 400 ms at 20 and 20 ms at
                        // 400, which the lower bound raises to 150 ms.
                        delay(dwellMs)
                        // The flags are read again because they may have changed during the dwell.
                        if (!autoScrollEnabled.value || autoScrollPausedByUser.value) {
                            return
                        }
                        val nextIdx = pagerState.currentPage + 1
                        // Moving past the last page stops paged mode the same way the other modes
                        // stop at their end.
                        if (nextIdx >= content.pages.size) {
                            controlsVisible.value = true
                            autoScrollPausedByUser.value = true
                            return
                        }
                        pagerState.animateScrollToPage(nextIdx)
                        false
                    } else {
                        imageListState.scroll { scrollBy(speedValue / 60f) }
                        !imageListState.canScrollForward
                    }
                }
            }
            else -> false
        }
        if (reachedBottom) {
            controlsVisible.value = true
            autoScrollPausedByUser.value = true
            return
        }
        // Checked before waiting, so a pause set during the step ends the loop without one more
        // delay.
        if (!autoScrollEnabled.value || autoScrollPausedByUser.value) return
        delay(frameDelayMs)
    }
}
