package com.pridatia.app

import androidx.compose.runtime.Composable

@Composable
internal fun OfflineMangaDetailScreen(mangaId: Int, onBack: () -> Unit, onOpen: (Int, Int, String) -> Unit) {
    ScreenPlaceholder("Detalle offline")
}
