package com.pridatia.app

data class MangaListResponse(
    val items: List<MangaItem> = emptyList(),
    val pagination: Pagination = Pagination()
)
