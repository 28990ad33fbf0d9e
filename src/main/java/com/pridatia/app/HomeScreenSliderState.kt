/*
 * Calls listMangas with positional arguments 1, 8, "new", empty strings and nsfwEnabled.
 */
package com.pridatia.app

suspend fun homeScreenSliderState(
    nsfwEnabled: Boolean,
) = ApiClient.api.listMangas(
    1,
    8,
    "",
    "new",
    "",
    "",
    "",
    "",
    "",
    nsfwEnabled,
)
