/*
 * Carries the comment text and a parent id, which defaults to 0.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class WallCommentRequest(
    val content: String,
    @SerializedName("parent_id") val parentId: Int = 0
)
