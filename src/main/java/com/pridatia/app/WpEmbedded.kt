/*
 * Maps the "wp:featuredmedia" key, which is not a valid Kotlin name, to a list that defaults to
 * empty.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class WpEmbedded(
    @SerializedName("wp:featuredmedia") val featuredMedia: List<WpFeaturedMedia> = emptyList()
)
