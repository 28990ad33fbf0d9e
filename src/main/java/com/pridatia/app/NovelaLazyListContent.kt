/*
 * Fills a lazy list with one row per reader entry, choosing the composable by entry kind. Page
 * rows build a Coil image request and text rows show warm-colored text. Footer rows show the
 * loading or error footer, and banner entries get a key but no content. Rows read the filter flag
 * passed in at construction. Tap and retry callbacks write back to the controls and error flags.
 */
package com.pridatia.app

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.request.ImageRequest

internal class NovelaLazyListContent(
    private val novelaEntries: List<ReaderPageEntry>,
    private val context: Context,
    private val blueLightTint: Color,
    private val continuousNextError: MutableState<Boolean>,
    private val blueLightFilterEnabled: MutableState<Boolean>,
    private val controlsVisible: MutableState<Boolean>,
    private val warmTextColor: Color
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Keys must be unique within the list or Compose throws. Page keys combine index and URL,
        // so two pages with one URL still differ. Text and banner keys use the index. Each footer
        // key is a fixed string, so only one footer of each kind can appear at a time.
        scope.itemsIndexed(
        novelaEntries,
        key = { idx, entry ->
            when (entry) {
                is ReaderPageEntry.Page -> "${idx}_${entry.url}"
                is ReaderPageEntry.Text -> "novela_text_$idx"
                is ReaderPageEntry.ContinuousLoadingFooter -> "continuous_loading_footer"
                is ReaderPageEntry.ContinuousError -> "continuous_error_footer"
                is ReaderPageEntry.Banner -> "novela_banner_$idx"
            }
        }
    ) { _, entry ->
        when (entry) {
            is ReaderPageEntry.Page -> {
                val img = entry.url
                val sec = entry.security
                // Protected pages are only served with the security header attached
                val token = sec.header.takeIf { sec.enabled == 1 && it.isNotBlank() }
                // A null token sends no extra header; with enabled equal to 1 but a blank header,
                // the token is still null.
                val req = ImageRequest.Builder(context)
                    .data(img)
                    .apply { if (token != null) addHeader("Fansy", token) }
                    .crossfade(true)
                    .build()
                // The tint is null while the filter is off, so the page is drawn untinted. The
                // remembered tap lambda flips controls visibility on each tap.
                ReaderPageImage(
                    request = req,
                    contentDescription = "Pagina",
                    tintColor = if (blueLightFilterEnabled.value) blueLightTint else null,
                    onTap = remember { { controlsVisible.value = !controlsVisible.value } }
                )
            }
            is ReaderPageEntry.Text -> {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Puts 12 dp of space above every text block.
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = entry.value,
                        color = warmTextColor
                    )
                }
            }
            is ReaderPageEntry.ContinuousLoadingFooter -> {
                ContinuousReadingFooter(nextChapterTitle = entry.nextChapterTitle)
            }
            is ReaderPageEntry.ContinuousError -> {
                // Retry only sets the error flag to false. Keying remember on that state object
                // rebuilds the lambda if a different state is passed.
                ContinuousReadingErrorFooter(
                    nextChapterTitle = entry.nextChapterTitle,
                    onRetry = remember(continuousNextError) { { continuousNextError.value = false } }
                )
            }
            else -> {}
        }
    }
    }
}
