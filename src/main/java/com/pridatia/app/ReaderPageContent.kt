/*
 * Draws one pager page by building an image request for that page's URL, sometimes with an extra
 * header, and showing it in a vertically scrollable column. Behaviour is driven by caller-owned
 * MutableState flags shared with the rest of the reader: drags pause auto-scroll, taps toggle
 * controls, and the blue-light tint applies only while its flag is true.
 */
package com.pridatia.app

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import coil.request.ImageRequest

internal class ReaderPageContent(
    private val context: Context,
    private val content: ChapterContent,
    private val chapter: ChapterResponse,
    private val securityHeader: String,
    private val autoScrollEnabled: MutableState<Boolean>,
    private val autoScrollPausedByUser: MutableState<Boolean>,
    private val blueLightTint: Color,
    private val blueLightFilterEnabled: MutableState<Boolean>,
    private val controlsVisible: MutableState<Boolean>
) : @Composable (PagerScope, Int) -> Unit {

    @Composable
    override fun invoke(
        pagerScope: PagerScope,
        page: Int
    ) {
    // page must be a valid index into content.pages, otherwise the lookup throws.
    val imageUrl = content.pages[page]
    val imageRequest = ImageRequest.Builder(context)
        .data(imageUrl)
        .apply {
            // The header is added only when security equals 1 and the header text is not blank, so
            // a blank header is skipped even with security on.
            if (chapter.security.enabled == 1 && securityHeader.isNotBlank()) {
                addHeader("Fansy", securityHeader)
            }
        }
        .crossfade(true)
        .build()
    // Reading the flag here and using it as the pointerInput key restarts the gesture block
    // whenever auto-scroll is toggled; otherwise the block would keep the early return it took
    // first.
    val autoScroll = autoScrollEnabled.value

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 8.dp, bottom = 96.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .pointerInput(autoScroll) {
                    // This returns immediately when auto-scroll is off, so drags then just scroll
                    // the column.
                    pauseAutoScrollOnDrag(autoScrollEnabled, autoScrollPausedByUser)
                }
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The tint is null while the filter is off, and the description numbers pages from
            // one.
            ReaderPageImage(
                request = imageRequest,
                contentDescription = "Pagina ${page + 1}",
                tintColor = blueLightTint.takeIf { blueLightFilterEnabled.value },
                onTap = { controlsVisible.value = !controlsVisible.value }
            )
        }
    }
    }
}
