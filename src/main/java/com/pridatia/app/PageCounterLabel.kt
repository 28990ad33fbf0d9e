/*
 * Renders a one-based page counter such as "3/12" on a translucent black pill, reading the pager's
 * current page on each recomposition so the label follows swipes.
 */
package com.pridatia.app

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class PageCounterLabel(
    private val pagerState: PagerState,
    private val content: ChapterContent
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(
        visibilityScope: AnimatedVisibilityScope
    ) {
            // With currentPage 2 and 12 pages, the text is "3/12"; currentPage is zero-based,
            // hence the +1.
            Text(
                text = "${pagerState.currentPage + 1}/${content.pages.size}",
                modifier = Modifier
                    .background(Color.Black.copy(alpha = 0.45f), RoundedCornerShape(999.dp))
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                color = Color.White,
                fontSize = 12.sp
            )
    }
}
