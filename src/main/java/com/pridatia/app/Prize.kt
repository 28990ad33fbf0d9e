/*
 * Describes a prize by title, category, image, rarity, a VIP flag with scope, and a coin flag;
 * Gson reads snake_case keys.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class Prize(
    val title: String = "",
    val category: String = "",
    val image: String = "",
    @SerializedName("is_vip") val isVip: Boolean = false,
    @SerializedName("vip_scope") val vipScope: String = "vip1",
    val rarity: String = "common",
    @SerializedName("is_coin") val isCoin: Boolean = false
)
