/*
 * Shows the wall post composer: a text field of at least two lines bound to the draft state, and a
 * publish button aligned to the right. Edits go through WallDraftUpdater, and the button hands
 * every shared state to UserProfileWallSubmitAction, which starts the submission. The caller owns
 * the draft, the submitting flag, the page counter and the wall load state. They are shared with
 * that action, so any change it makes shows up here on the next recomposition.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionName", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER")
@Composable
internal fun LazyItemScope.UserProfileWallInputContent(
    wallDraftDelegate: MutableState<String>,
    wallSubmittingDelegate: MutableState<Boolean>,
    scope: CoroutineScope,
    onAuthRequired: () -> Unit,
    userId: Int,
    wallPageDelegate: MutableIntState,
    wallStateDelegate: MutableState<LoadState<ReaderCommentsResponse>>,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        OutlinedTextField(
            value = wallDraftDelegate.value,
            onValueChange = WallDraftUpdater(wallDraftDelegate),
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("Scrivi un messaggio in bacheca") },
            minLines = 2,
        )
        Spacer(
            modifier = Modifier.height(6.dp),
        )
        // Publishing needs non-blank text and no submission in progress. For example, a draft of
        // only spaces keeps the button disabled.
        val enabled =
            wallDraftDelegate.value.isNotBlank() && !wallSubmittingDelegate.value
        Button(
            onClick = UserProfileWallSubmitAction(
                scope,
                wallDraftDelegate,
                wallSubmittingDelegate,
                onAuthRequired,
                userId,
                wallPageDelegate,
                wallStateDelegate,
            ),
            modifier = Modifier.align(Alignment.End),
            enabled = enabled,
        ) {
            Text("Pubblica")
        }
    }
}
