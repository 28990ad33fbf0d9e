/*
 * Shows a text button labelled "Cerrar" that hides the reader settings by setting the shared flag
 * to false. This is the same write that DismissSettingsAction performs.
 */
package com.pridatia.app

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** [TextButton] đóng phần cài đặt trình đọc. */
internal class SettingsDismissButton(
    private val showReaderSettings: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = { showReaderSettings.value = false },
            content = { Text("Cerrar") },
        )
    }
}
