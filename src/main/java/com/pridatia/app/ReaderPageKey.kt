/*
 * Turns each reader entry into a string key built from its kind and its index or URL.
 */
package com.pridatia.app

internal object ReaderPageKey : (Int, ReaderPageEntry) -> Any {
    /**
     * A page at index 3 with URL a.png gets the key 3_a.png; each footer kind has one fixed key.
     */
    override fun invoke(i: Int, entry: ReaderPageEntry): Any = when (entry) {
        is ReaderPageEntry.Page -> "${i}_${entry.url}"
        is ReaderPageEntry.Banner -> "reader_page_banner_${entry.index}"
        is ReaderPageEntry.Text -> "manga_text_$i"
        is ReaderPageEntry.ContinuousLoadingFooter -> "continuous_loading_footer"
        is ReaderPageEntry.ContinuousError -> "continuous_error_footer"
    }
}
