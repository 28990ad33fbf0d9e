/*
 * Draws a full-width settings button for turning on chapter notifications; a click only forwards
 * to onOpenChapterNotifications, so the caller decides what opening them does.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun LazyItemScope.SettingsScreenChapterNotificationsButton(
    onOpenChapterNotifications: () -> Unit
) {
    Button(
        onClick = {
            onOpenChapterNotifications()
        },
        modifier = Modifier.fillMaxWidth()
    ) {
        androidx.compose.material3.Text("Activar notificaciones de capitulos")
    }
}
