/*
 * Shows one lazy-list item for the manga detail screen, holding the synopsis card and the bookmark
 * message. The card appears only when the description has non-whitespace text.
 * MangaDetailSynopsisContent draws the card's body and gets the same synopsisExpanded state that
 * the card's click toggles. The bookmark message is read through MangaDetailBookmarkMessageValue
 * and drawn below only when it is not blank.
 */
package com.pridatia.app

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class MangaDetailSynopsisItem(
    private val manga: MangaItem,
    private val synopsisExpanded: MutableState<Boolean>,
    private val bookmarkMessage: MutableState<String?>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // When the description is blank, the card and its trailing spacer are both skipped, so no
        // empty gap is left.
        if (manga.description.isNotBlank()) {
            // Tapping anywhere on the card toggles the expanded synopsis.
            Card(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp)
                    .clickable(onClick = remember { MangaDetailSynopsisToggle(synopsisExpanded) }),
                shape = MvShapes.medium,
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
            ) {
                // The content is invoked with the card's ColumnScope as its receiver, so it stacks
                // inside the card.
                MangaDetailSynopsisContent(manga, synopsisExpanded)(this)
            }
            Spacer(Modifier.height(8.dp))
        }
        // An empty or whitespace-only message draws nothing. The value is read again for the text
        // itself.
        if (MangaDetailBookmarkMessageValue(bookmarkMessage).isNotBlank()) {
            Text(
                text = MangaDetailBookmarkMessageValue(bookmarkMessage),
                modifier = Modifier.padding(horizontal = 12.dp))
        }
    }
}
