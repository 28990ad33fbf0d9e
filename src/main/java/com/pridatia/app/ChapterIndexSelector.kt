package com.pridatia.app


// Stable list key for a chapter row.
internal class ChapterIndexSelector : (ChapterItem) -> Any {
    /**
     * Chapter indices must be unique in the list, because duplicate lazy-list keys make Compose
     * throw.
     */
    override fun invoke(chapter: ChapterItem): Any {
        return chapter.index
    }
}
