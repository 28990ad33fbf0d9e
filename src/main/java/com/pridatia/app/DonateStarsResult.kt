/*
 * Sends a star donation for one manga, wrapping the amount in a request body.
 */
package com.pridatia.app

internal suspend fun donateStarsResult(mangaId: Int, amount: Int) =
    ApiClient.api.donateStars(mangaId, DonateStarsRequest(amount = amount))
