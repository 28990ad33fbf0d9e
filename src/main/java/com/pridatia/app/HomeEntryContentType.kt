/*
 * Gives each kind of home feed entry its own content-type key, so the lazy grid reuses items per
 * kind.
 */
package com.pridatia.app

internal object HomeEntryContentType : (HomeFeedEntry) -> String {
    override fun invoke(entry: HomeFeedEntry): String = when (entry) {
        is HomeFeedEntry.Manga -> "manga_poster"
        is HomeFeedEntry.Banner -> "manga_banner"
    }
}
