package com.pridatia.app

import androidx.compose.runtime.Composable

@Composable
internal fun OfflineLibraryScreen(onBack: () -> Unit, onOpen: (Int) -> Unit) {
    ScreenPlaceholder("Biblioteca offline")
}
