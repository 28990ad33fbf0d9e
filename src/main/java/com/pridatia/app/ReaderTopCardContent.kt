/*
 * Wraps the reader's top bar in a rounded, translucent black card with a faint white border. The
 * constructor captures the back callback, the active chapter and three MutableState flags for
 * settings and auto-scroll. invoke passes all of them unchanged to ReaderTopBar, so the bar gets
 * the caller's own state objects rather than copies.
 */
package com.pridatia.app

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Nội dung [ReaderTopBar] trong thẻ nền đen bán trong suốt có viền trắng mờ. */
internal class ReaderTopCardContent(
    private val onBack: () -> Unit,
    private val activeChapter: ChapterResponse,
    private val showReaderSettings: MutableState<Boolean>,
    private val autoScrollEnabled: MutableState<Boolean>,
    private val autoScrollPausedByUser: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(visibilityScope: AnimatedVisibilityScope) {
        // Black at alpha 0.36 lets the page behind the card show through. The 1 dp border at 20%
        // white keeps the card's edge visible.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.Black.copy(alpha = 0.36f)
            ),
            border = BorderStroke(
                1.dp,
                Color.White.copy(alpha = 0.20f)
            )
        ) {
            // ReaderTopBar is built and then invoked with this, the ColumnScope receiver of the
            // Card content, so it lays out as column content inside the card.
            ReaderTopBar(
                onBack = onBack,
                activeChapter = activeChapter,
                showReaderSettings = showReaderSettings,
                autoScrollEnabled = autoScrollEnabled,
                autoScrollPausedByUser = autoScrollPausedByUser
            )(this)
        }
    }
}
