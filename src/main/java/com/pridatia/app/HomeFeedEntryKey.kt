/*
 * Lazy-grid keys are prefixed by type, so manga ids and banner indexes never collide.
 */
package com.pridatia.app

internal val HomeFeedEntryKey: (HomeFeedEntry) -> String = { entry ->
    when (entry) {
        is HomeFeedEntry.Manga -> "manga_${entry.item.id}"
        is HomeFeedEntry.Banner -> "home_banner_${entry.index}"
    }
}
