package com.pridatia.app

import androidx.compose.runtime.Composable

@Composable
internal fun HomeScreen(query: HomeQuery, page: Int, nsfwEnabled: Boolean, tab: String, onTabChange: (String) -> Unit, onPageChange: (Int) -> Unit, onQueryChange: (HomeQuery) -> Unit, onBack: () -> Unit, onOpenScreen: (Int) -> Unit, actions: () -> Unit) {
    ScreenPlaceholder("Inicio")
}
