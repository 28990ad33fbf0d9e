/*
 * Gson maps one manga entry with its supported chapter count here; snake_case keys are renamed by
 * SerializedName, and absent fields default to zero or empty.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class SupportedManga(
    @SerializedName("manga_id") val mangaId: Int = 0,
    val title: String = "",
    val cover: String = "",
    val link: String = "",
    @SerializedName("supported_chapters") val supportedChapters: Int = 0
)
