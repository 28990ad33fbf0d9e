package com.pridatia.app

/**
 * Returns a click handler that reports AccentColor.Amber through the given callback.
 */
internal fun AccentAmber(onAccentColorChange: (AccentColor) -> Unit): () -> Unit = { onAccentColorChange(AccentColor.Amber) }
