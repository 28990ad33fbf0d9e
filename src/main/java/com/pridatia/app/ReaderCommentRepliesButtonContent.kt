/*
 * Shows the replies toggle's label from the state passed in; flipping repliesExpanded is left to
 * the caller.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Toggle “ver/ocultar respuestas” en comentarios del lector. */
internal class ReaderCommentRepliesButtonContent(
    private val repliesExpanded: Boolean,
    private val repliesCount: Int
) {
@Composable
fun RowScope.Content (){
        // The count is always shown, even when it is 0: expanded with 2 replies reads "Ocultar
        // respuestas (2)".
        Text(
            if (repliesExpanded) "Ocultar respuestas ($repliesCount)" else "Ver respuestas ($repliesCount)"
        )
    }
}
