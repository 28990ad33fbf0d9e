package com.pridatia.app

/** Phần tử danh sách trang chủ: truyện hoặc banner. */
sealed class HomeFeedEntry {
    /**
     * Manga wraps one MangaItem; Banner holds only a position index, no content.
     */
    data class Manga(val item: MangaItem) : HomeFeedEntry()
    data class Banner(val index: Int) : HomeFeedEntry()
}
