/*
 * Renders the comment box of a lazy list: a text field, a submit button and a red error line. All
 * of these read and write state objects passed in from outside, so the same draft, flags and
 * comment list are shared with the rest of the screen. Edits go through CommentDraftChange, which
 * gets the draft and error states. A click goes through CommentSubmitClick, which posts the draft
 * and refreshes the comment list states. While submitting is true, both the field and the button
 * are disabled.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/** Comment input item with its submit button in the manga detail screen's list. */
internal class CommentInputItem(
    private val scope: CoroutineScope,
    private val draft: MutableState<String>,
    private val submitting: MutableState<Boolean>,
    private val error: MutableState<String>,
    private val onAuthRequired: () -> Unit,
    private val mangaId: Int,
    private val commentsState: MutableState<LoadState<ReaderCommentsResponse>>,
    private val commentsPage: MutableIntState,
    private val commentsLoaded: MutableState<Boolean>,
) {
    @Composable
    fun LazyItemScope.Content() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // remember without keys keeps a single handler across recompositions. It reaches draft
            // and error through the state objects, so it always sees their current values.
            val onChange = remember {
                CommentDraftChange(draft, error)
            }
            OutlinedTextField(
                value = draft.value,
                onValueChange = onChange,
                modifier = Modifier.fillMaxWidth(),
                enabled = !submitting.value,
                placeholder = { Text("Escribe tu comentario") },
                minLines = 2,
                maxLines = 4,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A new click handler is built on every recomposition; it only holds references to
                // the shared states. The button is enabled only for a non-blank draft while no
                // post is running, and the handler checks this again on the trimmed text.
                Button(
                    onClick = CommentSubmitClick(
                        scope,
                        draft,
                        submitting,
                        onAuthRequired,
                        error,
                        mangaId,
                        commentsState,
                        commentsPage,
                        commentsLoaded,
                    ),
                    enabled = draft.value.isNotBlank() && !submitting.value,
                ) {
                    // The label reads submitting itself, so it changes as soon as submitComment
                    // sets or clears the flag.
                    with(SubmitButtonLabel(submitting)) { Content() }
                }
            }
            // submitComment resets error to an empty string when a post starts, so an old message
            // disappears with the next attempt.
            if (error.value.isNotBlank()) {
                Text(error.value, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}
