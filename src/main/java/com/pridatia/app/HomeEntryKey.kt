/*
 * Turns each feed entry into a string: banners by their index, manga by item id, each with its own
 * prefix.
 */
package com.pridatia.app

internal object HomeEntryKey : (HomeFeedEntry) -> String {
    override fun invoke(entry: HomeFeedEntry): String {
        return when (entry) {
            is HomeFeedEntry.Banner -> "updated_banner_${entry.index}"
            is HomeFeedEntry.Manga -> "updated_${entry.item.id}"
        }
    }
}
