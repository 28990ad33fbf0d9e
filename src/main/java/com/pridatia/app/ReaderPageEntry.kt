/*
 * Lists the kinds of entry the reader can show: a page by URL with security info, text, a banner,
 * and two continuous-reading footers. Because the class is sealed, a when over it must handle all
 * five cases.
 */
package com.pridatia.app

sealed class ReaderPageEntry {
    data class Page(
        val url: String,
        val security: SecurityInfo = SecurityInfo()
    ) : ReaderPageEntry()
    data class Text(val value: String) : ReaderPageEntry()
    data class Banner(val index: Int) : ReaderPageEntry()
    data class ContinuousLoadingFooter(val nextChapterTitle: String) : ReaderPageEntry()
    data class ContinuousError(val nextChapterTitle: String) : ReaderPageEntry()
}
