package com.pridatia.app

/**
 * Loads the first twelve weekly-period mangas, honouring the NSFW toggle.
 */
suspend fun homeScreenPopularState(
    nsfwEnabled: Boolean,
) = ApiClient.api.listMangas(
    page = 1,
    pageSize = 12,
    period = "weekly",
    showNsfw = nsfwEnabled,
)
