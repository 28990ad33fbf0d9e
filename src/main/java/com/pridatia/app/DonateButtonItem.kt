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
 * Botón "Donar" deshabilitado; al pulsarse mostraría el diálogo de donación.
 */
private class DonateButtonItem(
    private val showDonateDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // While enabled is false, this click handler cannot run, so the donate dialog is never
        // opened from this button.
        Button(
            onClick = { showDonateDialog.value = true },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 4.dp),
            enabled = false,
            content = donateButtonContent
        )
    }
}
