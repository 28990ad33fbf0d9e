package com.pridatia.app

import androidx.compose.runtime.saveable.Saver

// Saves the current screen as its route string
val screenSaver: Saver<Screen, String> = Saver(
    save = { screenToRoute(it) },
    restore = ScreenFromRoute
)
