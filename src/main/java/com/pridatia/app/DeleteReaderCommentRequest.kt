/*
 * Body for deleting a reader comment, where the chapter can be given by index, slug or id. All of
 * these are optional, and order defaults to "DESC".
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class DeleteReaderCommentRequest(
    @SerializedName("cap_index") val capIndex: Int? = null,
    @SerializedName("chapter_slug") val chapterSlug: String? = null,
    @SerializedName("chapter_id") val chapterId: Int? = null,
    val order: String = "DESC"
)
