package com.pridatia.app

import androidx.compose.runtime.Composable

@Composable
internal fun LibraryScreen(onOpenScreen: (Int) -> Unit, onOpenItem: (Int, Int?, String?) -> Unit, actions: () -> Unit) {
    ScreenPlaceholder("Biblioteca")
}
