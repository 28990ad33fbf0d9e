/*
 * Handles clicks on the comments tab. It always selects tab index 2. If the comments are not yet
 * marked loaded, it also starts loadMangaComments for page 1.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class SelectCommentsTab(
    private val detailTab: MutableIntState,
    private val mangaCommentsLoaded: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val onAuthRequired: () -> Unit,
    private val mangaCommentsPage: MutableIntState,
    private val mangaCommentsState: MutableState<LoadState<ReaderCommentsResponse>>,
    private val mangaId: Int,
) : () -> Unit {
    override fun invoke() {
        // The tab changes before the load check, so it switches even when comments are already
        // loaded.
        setDetailTab(detailTab, 2)
        // Comments are fetched only the first time the tab is opened.
        if (!MangaDetailMangaCommentsLoadedValue(mangaCommentsLoaded)) {
            // Page 1 is passed explicitly. The page, result and loaded-flag holders go along for
            // the loader to update.
            loadMangaComments(
                scope = scope,
                onAuthRequired = onAuthRequired,
                mangaCommentsPage = mangaCommentsPage,
                mangaCommentsState = mangaCommentsState,
                mangaId = mangaId,
                mangaCommentsLoaded = mangaCommentsLoaded,
                pageValue = 1
            )
        }
    }
}
