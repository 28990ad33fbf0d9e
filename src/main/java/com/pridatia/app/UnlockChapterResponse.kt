/*
 * Result of a chapter unlock attempt, including its cost and the updated points and stars.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class UnlockChapterResponse(
    val ok: Boolean = false,
    val unlocked: Boolean = false,
    val message: String = "",
    @SerializedName("unlock_cost") val unlockCost: Int = 0,
    val points: Float = 0f,
    val stars: Float = 0f
)
