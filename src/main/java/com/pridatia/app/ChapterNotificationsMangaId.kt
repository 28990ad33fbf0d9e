/*
 * Selector that reduces a bookmark triple to its manga id, ignoring the Long and Boolean values.
 */
package com.pridatia.app

internal object ChapterNotificationsMangaId : (Triple<BookmarkItemResponse, Long, Boolean>) -> Any {
    override fun invoke(it: Triple<BookmarkItemResponse, Long, Boolean>): Any = it.first.manga.id
}
