package com.pridatia.app

import com.google.gson.annotations.SerializedName

/** Bộ lọc trang chủ (không gồm page), dùng trong cache key. */
data class HomeQuery(
    val feed: String = "discover",
    val ranking: String = "",
    val genre: String = "",
    val status: String = "",
    val origin: String = "",
    @SerializedName("chapter_type")
    val chapterType: String = "",
    val search: String = "",
)
