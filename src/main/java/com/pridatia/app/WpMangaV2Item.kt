/*
 * Models an item with rendered title, excerpt and content, plus embedded media that stays null
 * when there is no "_embedded" key.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class WpMangaV2Item(
    val id: Int = 0,
    val link: String = "",
    val title: WpRenderedText = WpRenderedText(),
    val excerpt: WpRenderedText = WpRenderedText(),
    val content: WpRenderedText = WpRenderedText(),
    @SerializedName("_embedded") val embedded: WpEmbedded? = null
)
