package com.pridatia.app

/**
 * Returns a click handler that reports AccentColor.Blue through the given callback.
 */
internal fun AccentBlue(onAccentColorChange: (AccentColor) -> Unit): () -> Unit = { onAccentColorChange(AccentColor.Blue) }
