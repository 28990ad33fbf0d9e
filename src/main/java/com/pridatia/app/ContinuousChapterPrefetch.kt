/*
 * Loads and appends the next chapter during continuous reading. A snapshot flow watches the list
 * position, and when the reader nears the end it fetches the next chapter, caches it, appends it
 * and marks it read. Loading and error flags shared with the UI stop overlapping fetches and
 * report failures.
 */
package com.pridatia.app

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

class ContinuousChapterPrefetch(
    private val continuousModeSupported: Boolean,
    private val continuousReadingEnabled: MutableState<Boolean>,
    private val hasVipPlan: MutableState<Boolean>,
    private val imageListState: LazyListState,
    private val chapter: ChapterResponse?,
    private val chaptersState: MutableState<LoadState<ChaptersResponse>>,
    private val continuousExtraChapters: MutableState<List<ChapterResponse>>,
    private val mangaId: Int,
    private val continuousMarkedReadIds: MutableSet<Int>,
    private val continuousNextLoading: MutableState<Boolean>,
    private val continuousNextError: MutableState<Boolean>,
) {
    suspend fun run() {
        // These flags are read once at start, not observed, so turning the mode on later needs a
        // new call.
        if (!(continuousReadingEnabled.value && hasVipPlan.value && continuousModeSupported)) return
        val chapter = chapter ?: return
        // Each emission is destructured into the total item count, the last visible index and the
        // candidate next chapter.
        snapshotFlow {
            nextChapterLookup(
                imageListState,
                chapter,
                chaptersState,
                continuousExtraChapters,
            )()
        }
            .collect { (total, lastVisible, base) ->
                if (continuousNextLoading.value || total <= 0 || lastVisible < 0) return@collect
                // Load the next chapter only once the reader is within two items of the end.
                if (lastVisible < total - 2) return@collect
                val nextChapter = base ?: return@collect
                // Matching by index skips a chapter that is already appended, so repeated
                // emissions near the end don't add it twice.
                if (continuousExtraChapters.value.any { it.index == nextChapter.index }) return@collect
                // Setting the loading flag before fetching makes later emissions return early
                // until the finally block clears it.
                continuousNextLoading.value = true
                continuousNextError.value = false
                try {
                    val loaded = runApiCall { fetchNextChapter(mangaId, nextChapter) }
                    if (loaded is LoadState.Success) {
                        AppCache.chapterByKey[
                            AppCache.chapterKey(
                                mangaId,
                                loaded.data.index,
                                loaded.data.chapterSlug,
                            ),
                        ] = loaded.data
                        AppCache.noteWrite()
                        continuousExtraChapters.value = continuousExtraChapters.value + loaded.data
                        // add returns false for an id already in the set, so each chapter is
                        // marked read at most once.
                        if (continuousMarkedReadIds.add(loaded.data.chapterId)) {
                            val marked = runApiCall {
                                markReadResult(mangaId, loaded.data, nextChapter)
                            }
                            if (marked is LoadState.Success) {
                                // The local checkpoint advances only after the server reports a
                                // successful mark.
                                AppCache.updateLocalCheckpoint(mangaId, loaded.data)
                            }
                        }
                    } else {
                        // Any non-success result sets the error flag, and the finally block still
                        // clears loading.
                        continuousNextError.value = true
                    }
                } finally {
                    continuousNextLoading.value = false
                }
            }
    }
}
