package com.pridatia.app

/** Khóa cache kết quả trang chủ theo query + page + nsfw. */
data class HomeCacheKey(
    val page: Int,
    val query: HomeQuery,
    val nsfw: Boolean = false,
)
