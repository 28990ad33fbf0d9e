package com.pridatia.app

/**
 * Wraps a "rendered" string object; defaults to empty when the key is missing.
 */
internal data class WpRenderedText(
    val rendered: String = ""
)
