/*
 * Counts a chapter's pages; null content or pages count as zero.
 */
package com.pridatia.app


internal object ChapterPageCounter : (ChapterResponse) -> Int {
    override fun invoke(it: ChapterResponse): Int = it.content?.pages?.size ?: 0
}
