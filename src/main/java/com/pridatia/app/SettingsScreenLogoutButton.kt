/*
 * Shows a logout button that calls onLogout on click; unlike the other settings buttons here, it
 * is not stretched to full width.
 */
package com.pridatia.app

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.SettingsScreenLogoutButton(
    onLogout: () -> Unit
) {
    Button(
        onClick = {
            onLogout()
        }
    ) {
        androidx.compose.material3.Text("Cerrar sesión")
    }
}
