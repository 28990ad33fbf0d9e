package com.pridatia.app

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Label of the comment submit button on the manga detail screen. */
internal class SubmitButtonLabel(
    private val submitting: MutableState<Boolean>,
) {
    /**
     * Shows the in-progress label while a submit runs.
     */
    @Composable
    fun RowScope.Content() {
        Text(if (submitting.value) "Enviando..." else "Publicar")
    }
}
