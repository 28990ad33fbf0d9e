/*
 * Holds roulette settings that Gson reads from snake_case JSON keys: the prices for one and ten
 * spins, the points type, categories, prizes and the current balance.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class RouletteConfigResponse(
    @SerializedName("spin_cost") val spinCost: Int = 100,
    @SerializedName("spin_cost_x10") val spinCostX10: Int = 1000,
    @SerializedName("points_type") val pointsType: String = "mycred_default",
    val categories: List<String> = emptyList(),
    val prizes: List<Prize> = emptyList(),
    val balance: Float = 0f,
    @SerializedName("insufficient_funds_msg") val insufficientFundsMsg: String = "No tienes suficientes puntos."
)
