/*
 * Body for posting a reader comment, with snake_case keys. Chapter fields are nullable, a zero
 * parent means a top-level comment, and order defaults to "DESC".
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class CreateReaderCommentRequest(
    val content: String,
    @SerializedName("parent_id") val parentId: Int = 0,
    @SerializedName("cap_index") val capIndex: Int? = null,
    @SerializedName("chapter_slug") val chapterSlug: String? = null,
    val order: String = "DESC"
)
