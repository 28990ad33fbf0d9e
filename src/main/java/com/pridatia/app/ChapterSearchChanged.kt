package com.pridatia.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Change handler for the chapter search text.
 */
internal class ChapterSearchChanged(
    private val chapterSearch: MutableState<String>,
    private val chapterPage: MutableIntState,
) : (String) -> Unit {
    override fun invoke(value: String) {
        // The page resets after the new query is stored, so a page number from an older query is
        // never kept.
        setChapterSearch(chapterSearch, value)
        // A new query always starts from the first page.
        setChapterPage(chapterPage, 1)
    }
}
