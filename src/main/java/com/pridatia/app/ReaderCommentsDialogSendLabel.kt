package com.pridatia.app

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private class ReaderCommentsDialogSendLabel(
    private val sending: Boolean
) {
@Composable
private fun RowScope.Content (){
        // The label depends only on sending; whether the button is enabled is decided by its
        // caller.
        Text(if (sending) "Enviando..." else "Publicar")
    }
}
