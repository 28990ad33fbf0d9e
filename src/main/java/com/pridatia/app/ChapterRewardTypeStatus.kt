/*
 * Gson-mapped daily counters for one reward kind: per-chapter amount, today's total, limit,
 * remaining.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class ChapterRewardTypeStatus(
    @SerializedName("per_chapter") val perChapter: Int = 0,
    val today: Int = 0,
    val limit: Int = 0,
    val remaining: Int = 0,
    @SerializedName("reached_limit") val reachedLimit: Boolean = false
)
