/*
 * Request body for editing a reader comment; only content is required, and order is sent as DESC
 * unless set.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class UpdateReaderCommentRequest(
    val content: String,
    @SerializedName("cap_index") val capIndex: Int? = null,
    @SerializedName("chapter_slug") val chapterSlug: String? = null,
    @SerializedName("chapter_id") val chapterId: Int? = null,
    val order: String = "DESC"
)
