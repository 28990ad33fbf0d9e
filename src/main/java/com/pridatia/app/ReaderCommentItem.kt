/*
 * Gson-mapped reader comment with a nested author and style. Its snake_case JSON keys map to
 * camelCase fields, and missing keys keep the defaults.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class ReaderCommentItem(
    val id: Int = 0,
    @SerializedName("parent_id") val parentId: Int = 0,
    val author: ReaderCommentAuthor = ReaderCommentAuthor(),
    val content: String = "",
    @SerializedName("time_ago") val timeAgo: String = "",
    @SerializedName("like_count") val likeCount: Int = 0,
    val liked: Boolean = false,
    val style: ReaderCommentStyle = ReaderCommentStyle(),
)
