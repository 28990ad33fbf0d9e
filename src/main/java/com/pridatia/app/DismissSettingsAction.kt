package com.pridatia.app

import androidx.compose.runtime.MutableState

/** đóng phần cài đặt trình đọc. */
internal class DismissSettingsAction(
    private val showReaderSettings: MutableState<Boolean>,
) : () -> Unit {
    /**
     * This only hides the settings panel. No setting value is reset.
     */
    override fun invoke() {
        showReaderSettings.value = false
    }
}
