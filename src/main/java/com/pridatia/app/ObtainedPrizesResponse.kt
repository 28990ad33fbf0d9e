/*
 * Gson model holding the prizes listed under obtained_prizes in the response.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class ObtainedPrizesResponse(
    @SerializedName("obtained_prizes")
    val obtainedPrizes: List<Prize> = emptyList(),
)
