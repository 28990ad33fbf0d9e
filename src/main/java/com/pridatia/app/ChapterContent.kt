/*
 * Chapter body returned in several forms: page URLs, plain text, HTML or images.
 */
package com.pridatia.app

data class ChapterContent(
    val type: String = "",
    val pages: List<String> = emptyList(),
    val text: String = "",
    val html: String = "",
    val images: List<String> = emptyList()
)
