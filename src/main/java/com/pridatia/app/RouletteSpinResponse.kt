/*
 * Spin result read by Gson, with a single wonPrize, a wonPrizes list and the balance after the
 * spin.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class RouletteSpinResponse(
    val success: Boolean = false,
    val message: String = "",
    @SerializedName("won_prize") val wonPrize: Prize? = null,
    @SerializedName("won_prizes") val wonPrizes: List<Prize> = emptyList(),
    @SerializedName("new_balance") val newBalance: Float = 0f,
    @SerializedName("prize_type") val prizeType: String = "item"
)
