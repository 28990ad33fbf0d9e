package com.pridatia.app

import androidx.compose.runtime.Composable

@Composable
internal fun ChapterNotificationsScreen(onBack: () -> Unit, onOpen: (Int) -> Unit, actions: () -> Unit) {
    ScreenPlaceholder("Notificaciones de capitulos")
}
