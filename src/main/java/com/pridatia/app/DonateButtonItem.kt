/*
 * Draws a full-width donate button as a lazy list item. A click only sets the shared
 * showDonateDialog state to true, and showing or closing the dialog is left to the code that reads
 * that state.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Botón "Donar": al pulsarse muestra el diálogo de donación.
 */
internal class DonateButtonItem(
    private val showDonateDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Setting the state to true while it is already true changes nothing.
        Button(
            onClick = { showDonateDialog.value = true },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 4.dp),
            content = donateButtonContent
        )
    }
}
