/*
 * Renders the login button's content, switching between a progress spinner and the label Entrar
 * based on loginLoading(loadingState). invoke takes the button's RowScope so it fits the content
 * lambda, but it does not use that scope.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class LoginButtonLabel(private val loadingState: MutableState<Boolean>) {
    @Composable
    operator fun invoke(buttonScope: RowScope) {
        if (loginLoading(loadingState = loadingState)) {
            // The 18dp size keeps the spinner roughly at text size inside the button row.
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                strokeWidth = 2.dp
            )
        } else {
            Text("Entrar")
        }
    }
}
