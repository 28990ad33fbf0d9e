/*
 * Wraps a JSON object whose "rendered" field holds the text, which defaults to empty.
 */
package com.pridatia.app

data class WpRenderedText(
    val rendered: String = ""
)
