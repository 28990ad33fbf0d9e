/*
 * Describes one chapter in a listing, with its order, display text, slug and id, and flags for
 * lock, VIP, download, unlock and read state.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

/**
 * Every field but index has a default, so code that builds it directly must pass an index.
 */
data class ChapterItem(
    val index: Int,
    val title: String = "",
    val label: String = "",
    val number: String = "",
    val date: String = "",
    @SerializedName("chapter_slug")
    val chapterSlug: String = "",
    @SerializedName("chapter_id")
    val chapterId: Int = 0,
    @SerializedName("is_locked")
    val isLocked: Boolean = false,
    @SerializedName("is_vip_chapter")
    val isVipChapter: Boolean = false,
    @SerializedName("can_download")
    val canDownload: Boolean = false,
    @SerializedName("unlock_cost")
    val unlockCost: Int = 0,
    @SerializedName("is_unlockable")
    val isUnlockable: Boolean = false,
    @SerializedName("is_read")
    val isRead: Boolean = false,
    @SerializedName("schedule_time")
    val scheduleTime: String = "",
    val link: String = ""
)
