package com.pridatia.app

import com.google.gson.annotations.SerializedName

/**
 * Body para marcar capítulo como leído.
 */
data class MarkReadRequest(
    @SerializedName("manga_id") val mangaId: Int,
    @SerializedName("chapter_id") val chapterId: Int = 0,
    @SerializedName("cap_index") val capIndex: Int? = null,
    @SerializedName("chapter_slug") val chapterSlug: String? = null
)
