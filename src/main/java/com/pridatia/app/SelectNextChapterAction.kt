package com.pridatia.app

import androidx.compose.runtime.MutableState

/** chọn `nextChapter` nếu có, nếu không có thì không làm gì. */
internal class SelectNextChapterAction(
    private val nextChapter: ChapterItem?,
    private val currentCapIndex: MutableState<Int?>,
    private val currentChapterSlug: MutableState<String?>,
) : () -> Unit {
    /**
     * A blank chapterSlug is stored as null, so an empty slug is never treated as a real chapter
     * identifier.
     */
    override fun invoke() {
        nextChapter?.let {
            currentCapIndex.value = it.index
            currentChapterSlug.value = it.chapterSlug.ifBlank { null }
        }
    }
}
