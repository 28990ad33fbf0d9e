/*
 * Renders the donate button text, showing "Donando..." while donatingState is true and "Donar"
 * otherwise.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class DonateButtonLabel(
    private val donatingState: MutableState<Boolean>
) {
        @Composable
        fun invoke(rowScope: RowScope) {
            Text(if (donatingState.value) "Donando..." else "Donar")
        }
}
