/*
 * Requests the first page of bookmarks from the API, passing perPage = 0.
 */
package com.pridatia.app

internal suspend fun chapterNotificationsBookmarks() = ApiClient.api.getBookmarks(page = 1, perPage = 0)
