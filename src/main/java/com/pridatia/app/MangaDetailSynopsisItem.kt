package com.pridatia.app

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlin.Unit
import kotlin.jvm.functions.Function3

/**
 * Lazy-list item body for the detail screen, showing the synopsis card and any bookmark message
 * below it.
 */
internal class MangaDetailSynopsisItem(
    private val manga: MangaItem,
    private val synopsisExpanded: MutableState<Boolean>,
    private val bookmarkMessage: MutableState<String>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, dirty: Int) {
        // Recomposition runs unless the changed bits mark the inputs unchanged and the composer
        // allows skipping, in which case the whole group is skipped.
        if (dirty and 81 != 16 || !composer.skipping) {
            if (isTraceInProgress()) traceEventStart(
                -1232012099,
                dirty,
                -1,
                "com.pridatia.app.MangaDetailScreen.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:6954)"
            )
            // A blank description shows no card and no spacer, but the bookmark message can still
            // appear.
            if (manga.description.isNotBlank()) {
                // Tapping anywhere on the card toggles the expanded synopsis.
                Card(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp)
                        .clickable(onClick = remember { MangaDetailSynopsisExpandAction(synopsisExpanded) }),
                    shape = MvShapes.medium,
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(MvSpacing.medium()),
                        verticalArrangement = Arrangement.spacedBy(MvSpacing.xSmall())
                    ) {
                        AppSectionHeader(title = "Sipnopsis")
                        // Collapsed text is cut at five lines with an ellipsis, and expanded text
                        // has no line limit.
                        AppMetaText(
                            text = manga.description,
                            maxLines = if (MangaDetailSynopsisExpandedValue(synopsisExpanded)) Int.MAX_VALUE else 5,
                            overflow = TextOverflow.Ellipsis
                        )
                        // The toggle button shows only for descriptions longer than 180
                        // characters, while the card itself stays clickable at any length.
                        if (manga.description.length > 180) {
                            AppGhostButton(
                                text = if (MangaDetailSynopsisExpandedValue(synopsisExpanded)) "Sembunyikan" else "Lihat selengkapnya",
                                onClick = MangaDetailSynopsisExpandAction(synopsisExpanded)
                            )
                        }
                    }
                }
                Spacer(Modifier.height(8.dp))
            }
            // The message state is read twice, once for the check and once for the text, so both
            // reads see the same snapshot value during this composition.
            if (MangaDetailBookmarkMessageValue(bookmarkMessage).isNotBlank()) {
                Text(
                    text = MangaDetailBookmarkMessageValue(bookmarkMessage),
                    modifier = Modifier.padding(horizontal = 12.dp))
            }
            if (isTraceInProgress()) traceEventEnd()
        } else composer.skipToGroupEnd()
    }
}
