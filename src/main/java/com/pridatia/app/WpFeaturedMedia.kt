/*
 * Holds one featured media entry's source URL, which is empty if the key is absent.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class WpFeaturedMedia(
    @SerializedName("source_url") val sourceUrl: String = ""
)
