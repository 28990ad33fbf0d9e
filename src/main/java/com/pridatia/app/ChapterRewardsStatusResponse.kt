/*
 * Top-level reward status reply; chapterRewards defaults to empty counters.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class ChapterRewardsStatusResponse(
    val ok: Boolean = false,
    @SerializedName("chapter_rewards") val chapterRewards: ChapterRewardsStatusData = ChapterRewardsStatusData()
)
