/*
 * Request body for setting a bookmark on a post, optionally tied to one chapter.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

/**
 * Null chapter fields are left out of the JSON under Gson's default settings.
 */
data class BookmarkToggleRequest(
    @SerializedName("post_id")
    val postId: Int,
    @SerializedName("chapter_slug")
    val chapterSlug: String? = null,
    @SerializedName("cap_index")
    val capIndex: Int? = null,
    val mode: String = "toggle"
)
