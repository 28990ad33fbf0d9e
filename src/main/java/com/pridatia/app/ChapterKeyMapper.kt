/*
 * Builds the index|slug key that identifies chapters in selection state.
 */
package com.pridatia.app

internal object ChapterKeyMapper : (ChapterItem) -> String {
    override fun invoke(it: ChapterItem): String = "${it.index}|${it.chapterSlug}"
}
