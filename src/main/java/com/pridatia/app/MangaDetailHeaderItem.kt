/*
 * Draws the hero header at the top of the manga detail list from the current values of the user,
 * library status and saving states. Its callbacks are objects that hold the states they change:
 * the save dialog flag, the context for the store action, and the chapter list, user and selection
 * states for bulk download.
 */
package com.pridatia.app

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class MangaDetailHeaderItem(
    private val manga: MangaItem,
    private val onBack: () -> Unit,
    private val meState: MutableState<AuthMeResponse?>,
    private val libraryStatusState: MutableState<String>,
    private val savingLibraryStatusState: MutableState<Boolean>,
    private val showSaveDialogState: MutableState<Boolean>,
    private val context: Context,
    private val chapterList: List<ChapterItem>,
    private val selectedBulkDownloadKeysState: MutableState<Set<String>>,
    private val showBulkDownloadDialogState: MutableState<Boolean>
) {
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        // Falls back to AppCache.me when meState holds null.
        val me = readMe(meState) ?: AppCache.me
        val libraryStatus = readLibraryStatus(libraryStatusState)
        val savingLibraryStatus = readSavingLibraryStatus(savingLibraryStatusState)
        // remember has no keys, so the same callback is reused across recompositions and keeps the
        // first showSaveDialogState it saw, while the store and bulk download callbacks are
        // rebuilt each time.
        val showSaveDialog = remember {
            MangaDetailShowSaveDialog(showSaveDialogState)
        }
        // Any non-blank library status counts as saved, and an empty status shows the manga as
        // unsaved.
        MangaDetailHeroHeader(
            manga = manga,
            me = me,
            isSaved = libraryStatus.isNotBlank(),
            isSavingLibraryStatus = savingLibraryStatus,
            onBack = onBack,
            onShowSaveDialog = showSaveDialog,
            onOpenStore = MangaDetailOpenStore(context),
            onOpenBulkDownload = MangaDetailBulkDownload(
                context = context,
                chapterList = chapterList,
                meState = meState,
                selectedBulkDownloadKeysState = selectedBulkDownloadKeysState,
                showBulkDownloadDialogState = showBulkDownloadDialogState
            ),
            true
        )
    }
}
