/*
 * Requests the manga filters from the shared API client; suspends until done.
 */
package com.pridatia.app

suspend fun homeScreenFiltersResult() = ApiClient.api.getMangaFilters()
