/*
 * Counts a chapter's images; null content or images count as zero.
 */
package com.pridatia.app


internal object ChapterImageCounter : (ChapterResponse) -> Int {
    override fun invoke(it: ChapterResponse): Int = it.content?.images?.size ?: 0
}
