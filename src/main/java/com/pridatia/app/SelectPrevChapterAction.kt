/*
 * Switches to the previous chapter by writing its index and slug into the shared state. A null
 * prevChapter leaves both values unchanged.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

/** chọn `prevChapter` (nếu không có thì không làm gì). */
internal class SelectPrevChapterAction(
    private val prevChapter: ChapterItem?,
    private val currentCapIndex: MutableState<Int?>,
    private val currentChapterSlug: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        prevChapter?.let {
            currentCapIndex.value = it.index
            // A blank slug is stored as null.
            currentChapterSlug.value = it.chapterSlug.ifBlank { null }
        }
    }
}
