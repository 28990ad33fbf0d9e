/*
 * Library entry read through Gson: a manga plus its status and status_label strings.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class LibraryItem(
    val status: String = "",
    @SerializedName("status_label")
    val statusLabel: String = "",
    val manga: MangaItem = MangaItem(0)
)
