/*
 * Draws a fixed reading-progress bar. The progress value is captured when the object is built and
 * handed to a Material 3 linear indicator through a lambda, so showing a new value needs a new
 * instance.
 */
package com.pridatia.app

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** [LinearProgressIndicator] cho [readingProgress]. */
internal class ReaderProgressBar(
    private val readingProgress: Float,
) {
    @Composable
    operator fun invoke(visibilityScope: AnimatedVisibilityScope) {
        // Material 3 reads progress as a fraction from 0 to 1. The 999 dp corner radius is far
        // more than half the 6 dp height, so clipping rounds both ends into a pill. The 18 dp
        // padding comes before the height, which insets the bar from the parent's edges.
        LinearProgressIndicator(
            progress = { readingProgress },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp)
                .height(6.dp)
                .clip(RoundedCornerShape(999.dp)),
            color = Color(0xFF1E366F),
            trackColor = Color(0x33253C78)
        )
    }
}
