package com.pridatia.app

import androidx.compose.runtime.Composable

@Composable
internal fun FilterLibraryScreen(query: HomeQuery, onQueryChange: (HomeQuery) -> Unit, onBack: () -> Unit, actions: () -> Unit) {
    ScreenPlaceholder("Filtros")
}
