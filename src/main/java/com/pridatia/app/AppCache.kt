/*
 * Holds in-memory copies of home lists, filters, user data, bookmarks, history and manga and
 * chapter responses. The five-minute staleness window is measured from the last noteWrite, and
 * purgeIfStale clears everything once that window has passed. Of the methods here only
 * updateLocalCheckpoint calls noteWrite, so code that fills the maps must call it too.
 * updateLocalCheckpoint records a read chapter locally: it moves that manga to the front of
 * history and flags the matching cached chapters as read.
 */
package com.pridatia.app

object AppCache {
    /**
     * 5 * 60 * 1000 gives 300000 ms.
     */
    private const val TTL_MS: Long = 5 * 60 * 1000L

    private var lastWriteAtMs: Long = 0L

    val homeLists: MutableMap<HomeCacheKey, MangaListResponse> = mutableMapOf()
    var homeSlider: List<MangaItem>? = null
    var homeSliderNsfw: Boolean = false
    var homePopularShelf: List<MangaItem>? = null
    var homePopularShelfNsfw: Boolean = false

    var filters: MangaFiltersResponse? = null
    var me: AuthMeResponse? = null
    var bookmarks: BookmarkListResponse? = null
    var history: HistoryListResponse? = null

    val mangaById: MutableMap<Int, MangaItem> = mutableMapOf()
    val chaptersByMangaId: MutableMap<Int, ChaptersResponse> = mutableMapOf()
    val chapterByKey: MutableMap<String, ChapterResponse> = mutableMapOf()
    val recentChaptersByMangaId: MutableMap<Int, List<ChapterItem>> = mutableMapOf()

    fun chapterKey(mangaId: Int, capIndex: Int?, chapterSlug: String?): String {
        // For example, manga 12 with no index and no slug gives the key "12|-1|".
        return "$mangaId|${capIndex ?: -1}|${chapterSlug.orEmpty()}"
    }

    fun purgeIfStale() {
        val now = System.currentTimeMillis()
        // A zero timestamp means nothing has been written since the last clear, so an empty cache
        // is never purged.
        if (lastWriteAtMs > 0L && now - lastWriteAtMs > TTL_MS) {
            clearAll()
        }
    }

    fun noteWrite() {
        lastWriteAtMs = System.currentTimeMillis()
    }

    fun clearAll() {
        homeLists.clear()
        homeSlider = null
        homeSliderNsfw = false
        homePopularShelf = null
        homePopularShelfNsfw = false

        filters = null
        me = null
        bookmarks = null
        history = null

        mangaById.clear()
        chaptersByMangaId.clear()
        chapterByKey.clear()
        recentChaptersByMangaId.clear()

        lastWriteAtMs = 0L
    }

    fun updateLocalCheckpoint(mangaId: Int, chapter: ChapterResponse) {
        val historyChapter = ChapterItem(
            index = chapter.index,
            title = chapter.title,
            chapterSlug = chapter.chapterSlug,
            chapterId = chapter.chapterId,
            isRead = true
        )

        // Prefers the cached manga, then the one already in history, and falls back to a bare item
        // holding only the id.
        val mergedManga = mangaById[mangaId]
            ?: history?.items?.firstOrNull { it.manga.id == mangaId }?.manga
            ?: MangaItem(id = mangaId)

        val nextHistory = (history?.items ?: emptyList()).toMutableList()
        // Removing the old entry first keeps each manga in history only once, with the newest at
        // index 0.
        nextHistory.removeAll { it.manga.id == mangaId }
        nextHistory.add(
            0,
            HistoryItemResponse(
                manga = mergedManga,
                chapter = historyChapter,
                seenAt = System.currentTimeMillis()
            )
        )
        // The total is reset to the local list size and may no longer match the server's count.
        history = HistoryListResponse(items = nextHistory, total = nextHistory.size)

        val currentChapters = chaptersByMangaId[mangaId]
        if (currentChapters != null) {
            val updatedItems = currentChapters.items.map { item ->
                val sameIndex = item.index == chapter.index
                // A blank slug never matches, so in that case only the index decides.
                val sameSlug = chapter.chapterSlug.isNotBlank() && item.chapterSlug == chapter.chapterSlug
                if (sameIndex || sameSlug) {
                    item.copy(isRead = true)
                } else {
                    item
                }
            }
            chaptersByMangaId[mangaId] = currentChapters.copy(items = updatedItems)
        }

        noteWrite()
    }
}
