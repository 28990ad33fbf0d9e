package com.pridatia.app

/**
 * Returns a click handler that reports AccentColor.Rose through the given callback.
 */
internal fun AccentRose(onAccentColorChange: (AccentColor) -> Unit): () -> Unit = { onAccentColorChange(AccentColor.Rose) }
