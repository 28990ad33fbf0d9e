/*
 * Carries four styling URLs for a reader comment, which Gson fills from the snake_case JSON keys
 * named in the annotations.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class ReaderCommentStyle(
    @SerializedName("frame_url") val frameUrl: String = "",
    @SerializedName("background_url") val backgroundUrl: String = "",
    @SerializedName("background_video_url") val backgroundVideoUrl: String = "",
    @SerializedName("background_frame_url") val backgroundFrameUrl: String = ""
)
