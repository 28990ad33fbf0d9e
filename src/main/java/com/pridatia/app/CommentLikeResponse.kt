/*
 * Holds the result of a comment like toggle, mapping snake_case keys to comment id and count.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class CommentLikeResponse(
    @SerializedName("comment_id") val commentId: Int = 0,
    val liked: Boolean = false,
    @SerializedName("like_count") val likeCount: Int = 0
)
