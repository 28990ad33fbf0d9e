/*
 * Renders a full-width button that turns on the new-chapter check through ChapterUpdatesNotifier,
 * first making sure the notification channel exists. On Android 13 and later, posting
 * notifications needs a runtime permission. If that permission is already granted, the click
 * schedules at once and shows a toast; otherwise it hands the request to the caller's launcher.
 * Older versions schedule straight away.
 */
package com.pridatia.app

import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun LazyItemScope.SettingsScreenNotificationPermissionButton(
    context: android.content.Context,
    notifyPermissionLauncher: androidx.activity.compose.ManagedActivityResultLauncher<String, Boolean>
) {
    Button(
        onClick = {
            ChapterUpdatesNotifier.ensureChannel(context)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val granted = androidx.core.content.ContextCompat.checkSelfPermission(
                    context,
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) == android.content.pm.PackageManager.PERMISSION_GRANTED
                if (granted) {
                    ChapterUpdatesNotifier.schedule(context)
                    Toast.makeText(
                        context,
                        "Notificaciones de capitulos activadas.",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // This branch neither schedules nor shows the toast; anything after the
                    // permission answer is left to whoever handles the launcher's result.
                    notifyPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
                }
            } else {
                // Below Android 13 this permission is not requested at runtime, so scheduling
                // needs no check.
                ChapterUpdatesNotifier.schedule(context)
                Toast.makeText(
                    context,
                    "Notificaciones de capitulos activadas.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        },
        modifier = Modifier.fillMaxWidth()
    ) {
        androidx.compose.material3.Text("Activar verificador de capitulos nuevos")
    }
}
