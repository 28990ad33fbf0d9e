/*
 * Gson-mapped comment author: identity, VIP flags and label, experience and coin levels with their
 * category names, and insignias. A missing key falls back to zero, false or an empty value.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class ReaderCommentAuthor(
    val id: Int = 0,
    val name: String = "",
    val avatar: String = "",
    @SerializedName("is_vip_1") val isVip1: Boolean = false,
    @SerializedName("is_vip_2") val isVip2: Boolean = false,
    @SerializedName("vip_label") val vipLabel: String = "",
    @SerializedName("exp_category_name") val expCategoryName: String = "",
    @SerializedName("exp_level") val expLevel: Int = 0,
    @SerializedName("coins_category_name") val coinsCategoryName: String = "",
    @SerializedName("coins_level") val coinsLevel: Int = 0,
    val insignias: List<CommentInsignia> = emptyList(),
)
