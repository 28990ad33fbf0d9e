/*
 * Groups coin and experience reward statuses reported for one date.
 */
package com.pridatia.app

data class ChapterRewardsStatusData(
    val date: String = "",
    val coins: ChapterRewardTypeStatus = ChapterRewardTypeStatus(),
    val exp: ChapterRewardTypeStatus = ChapterRewardTypeStatus()
)
