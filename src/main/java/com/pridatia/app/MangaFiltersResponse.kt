package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class MangaFiltersResponse(
    val genres: List<GenreFilterOption> = emptyList(),
    val statuses: List<FilterOption> = emptyList(),
    val origins: List<FilterOption> = emptyList(),
    @SerializedName("chapter_types") val chapterTypes: List<FilterOption> = emptyList(),
    val rankings: List<FilterOption> = emptyList()
)
