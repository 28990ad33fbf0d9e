/*
 * Shows the send button's label: "Enviando..." while sending is true, "Publicar" otherwise.
 * Sending state comes only from the constructor.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class ReaderCommentsDialogSendLabel(
    private val sending: Boolean
) {
@Composable
internal fun RowScope.Content (){
        Text(if (sending) "Enviando..." else "Publicar")
    }
}
