/*
 * Renders the error row of a comments list, showing the failed load's message in the error color
 * above a Retry button. Retry calls loadMangaComments with the same scope, states, manga id and
 * auth callback the item was built with. The reload therefore writes its result into
 * mangaCommentsState and the loaded flag held by the caller.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

internal class CommentsErrorItem(
    private val commentsSnapshot: LoadState<ReaderCommentsResponse>,
    private val mangaCommentsPageState: MutableIntState,
    private val scope: CoroutineScope,
    private val onAuthRequired: () -> Unit,
    private val mangaCommentsState: MutableState<LoadState<ReaderCommentsResponse>>,
    private val mangaId: Int,
    private val mangaCommentsLoadedState: MutableState<Boolean>
) {
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The cast throws if the snapshot is not LoadState.Error, so this item must only be
            // built for an error state.
            Text((commentsSnapshot as LoadState.Error).message, color = MaterialTheme.colorScheme.error)
            // Passing the stored page number means a failure while loading, say, page 3 retries
            // page 3.
            Button(
                // The current page is read when the button is clicked
                onClick = {
                    loadMangaComments(
                        scope,
                        onAuthRequired,
                        mangaCommentsPageState,
                        mangaCommentsState,
                        mangaId,
                        mangaCommentsLoadedState,
                        readMangaCommentsPage(mangaCommentsPageState)
                    )
                }
            ) {
                Text("Retry")
            }
        }
    }
}
