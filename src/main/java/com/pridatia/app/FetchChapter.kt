/*
 * Looks up the current chapter in the offline store by manga id, index and slug, passing -1 as the
 * index when none is set.
 */
package com.pridatia.app

import android.content.Context
import androidx.compose.runtime.MutableState

internal fun localChapter(context: Context, mangaId: Int, currentCapIndex: MutableState<Int?>, currentChapterSlug: MutableState<String?>): OfflineChapterRecord? = OfflineReaderStore.getChapter(context, mangaId, readCurrentCapIndex(currentCapIndex) ?: -1, readCurrentChapterSlug(currentChapterSlug))
