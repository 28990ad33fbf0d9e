/*
 * Requests page 1 of twelve mangas ranked weekly, passing nsfwEnabled through as nsfw.
 */
package com.pridatia.app

suspend fun homeScreenPopularState(
    nsfwEnabled: Boolean,
) = ApiClient.api.listMangas(
    page = 1,
    perPage = 12,
    ranking = "weekly",
    nsfw = nsfwEnabled,
)
