package com.pridatia.app

import androidx.compose.runtime.Composable

@Composable
internal fun OfflineReaderScreen(mangaId: Int, chapterIndex: Int, chapterSlug: String?, onBack: () -> Unit) {
    ScreenPlaceholder("Lector offline")
}
