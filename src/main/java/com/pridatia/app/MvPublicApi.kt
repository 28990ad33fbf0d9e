/*
 * Retrofit interface for the roulette endpoints: read its configuration, spin it, list obtained
 * prizes and select one. Every call is a suspend function, so it must run in a coroutine.
 */
package com.pridatia.app

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface MvPublicApi {
    @GET("wp-json/mv/v1/roulette/config")
    suspend fun getRouletteConfig(): RouletteConfigResponse

    @POST("wp-json/mv/v1/roulette/spin")
    suspend fun spinRoulette(@Body request: RouletteSpinRequest): RouletteSpinResponse

    @GET("wp-json/mv/v1/roulette/obtained-prizes")
    suspend fun getObtainedPrizes(): ObtainedPrizesResponse

    @POST("wp-json/mv/v1/roulette/select-prize")
    suspend fun selectPrize(@Body request: SelectPrizeRequest): SelectPrizeResponse
}
