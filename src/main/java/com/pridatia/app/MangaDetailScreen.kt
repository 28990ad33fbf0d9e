package com.pridatia.app

import androidx.compose.runtime.Composable

@Composable
internal fun MangaDetailScreen(mangaId: Int, onOpen: (Int?, String?) -> Unit, onBack: () -> Unit, actions: () -> Unit, openUserProfile: (Int) -> Unit) {
    ScreenPlaceholder("Detalle")
}
