/*
 * Renders the synopsis block: a heading, the description and an expand or collapse label. The
 * shared synopsisExpanded state drives both the description's line limit and the label's wording.
 * Flipping it, as MangaDetailSynopsisToggle does, recomposes both together. Nothing here changes
 * that state or attaches a click handler; the block only reflects it.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Implemented as a composable lambda over ColumnScope, so an instance can be passed where such
 * content is expected.
 */
internal class MangaDetailSynopsisContent(
    private val manga: MangaItem,
    private val synopsisExpanded: MutableState<Boolean>
) :
    @Composable (ColumnScope) -> Unit {
    @Composable
    override operator fun invoke(columnScope: ColumnScope) {

        with(columnScope) {
            Column(
                modifier = Modifier.padding(MvSpacing.md),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Sinopsis",
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelMedium
                )
                Spacer(modifier = Modifier.height(4.dp))
                // Collapsed, the description is cut to three lines with an ellipsis. Expanded,
                // maxLines is Int.MAX_VALUE, which in effect lifts the limit. A description that
                // fits in three lines looks the same either way.
                Text(
                    text = manga.description,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (synopsisExpanded.value) Int.MAX_VALUE else 3,
                    style = MaterialTheme.typography.bodySmall
                )
                // Reads the same state as the line limit above, so the wording always matches it.
                Text(
                    text = if (synopsisExpanded.value) "Ver menos" else "Ver mas",
                    modifier = Modifier.padding(top = 4.dp),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
