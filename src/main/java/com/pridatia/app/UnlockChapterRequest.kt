/*
 * Request body naming the chapter to unlock by id, index or slug; each identifier is optional.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class UnlockChapterRequest(
    @SerializedName("chapter_id") val chapterId: Int? = null,
    @SerializedName("cap_index") val capIndex: Int? = null,
    @SerializedName("chapter_slug") val chapterSlug: String? = null
)
