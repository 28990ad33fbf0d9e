/*
 * Emits one lazy list item per reader entry and picks its composable by entry kind: pages become
 * images, continuous-reading entries become a loading footer or an error footer with retry, and
 * any other kind yields an empty item. Shared flags are read during composition, so their changes
 * recompose items.
 */
package com.pridatia.app

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import coil.request.ImageRequest

internal class ReaderPagesBlock(
    private val readerPageEntries: List<ReaderPageEntry>,
    private val context: Context,
    private val continuousNextError: MutableState<Boolean>,
    private val blueLightTint: Color,
    private val blueLightFilterEnabled: MutableState<Boolean>,
    private val controlsVisible: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Items are keyed by entry, so item state such as the remembered tap handler stays with
        // its page when entries are added around it.
        scope.items(
            readerPageEntries.size,
            key = ReaderItemKeyLambda(ReaderPageKey, readerPageEntries),
            contentType = ReaderItemContentTypeLambda(readerPageEntries)
        ) { index ->
            when (val entry = readerPageEntries[index]) {
                is ReaderPageEntry.Page -> {
                    // The request is built anew on each composition of the item, and the header is
                    // added only when security is enabled with value 1 and the header text has
                    // non-whitespace characters.
                    val request = ImageRequest.Builder(context)
                        .data(entry.url)
                        .apply {
                            // Protected pages are only served with their security header.
                            if (entry.security.enabled == 1 && entry.security.header.isNotBlank()) addHeader("Fansy", entry.security.header)
                        }
                        .crossfade(true)
                        .build()
                    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                        // The tint follows the filter flag on every recomposition, and null means
                        // no tint. The tap handler is remembered per item, so the same lambda is
                        // reused across recompositions.
                        ReaderPageImage(
                            request,
                            "Pagina",
                            tintColor = if (blueLightFilterEnabled.value) blueLightTint else null,
                            onTap = remember { { controlsVisible.value = !controlsVisible.value } }
                        )
                    }
                }
                is ReaderPageEntry.ContinuousLoadingFooter -> ContinuousReadingFooter(entry.nextChapterTitle)
                is ReaderPageEntry.ContinuousError -> {
                    // The lambda is keyed on the state object, so it is rebuilt only if a
                    // different state instance is passed. Tapping retry clears the error flag.
                    val retry = remember(continuousNextError) {
                        { continuousNextError.value = false }
                    }
                    ContinuousReadingErrorFooter(entry.nextChapterTitle, retry)
                }
                else -> Unit
            }
        }
    }
}
