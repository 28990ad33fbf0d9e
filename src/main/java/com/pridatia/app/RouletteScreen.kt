package com.pridatia.app

import androidx.compose.runtime.Composable

@Composable
internal fun RouletteScreen(onBack: () -> Unit) {
    ScreenPlaceholder("Ruleta")
}
