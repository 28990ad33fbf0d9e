package com.pridatia.app

/**
 * Returns a click handler that reports AccentColor.Emerald through the given callback.
 */
internal fun AccentEmerald(onAccentColorChange: (AccentColor) -> Unit): () -> Unit = { onAccentColorChange(AccentColor.Emerald) }
