/*
 * Sets the manga's library status to the key fixed at construction. It passes that key, the scope,
 * the saving flag, the auth callback and the library-status and save-dialog states to
 * setMangaLibraryStatus. Each instance is bound to one key, so each status choice needs its own
 * instance.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class MangaDetailSetLibraryStatusAction(
    private val statusKey: String,
    private val scope: CoroutineScope,
    private val savingLibraryStatusState: MutableState<Boolean>,
    private val onAuthRequired: () -> Unit,
    private val mangaId: Int,
    private val libraryStatusState: MutableState<String>,
    private val showSaveDialogState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // This is the same call as in ClearLibraryStatus, except that statusKey is passed as the
        // status.
        setMangaLibraryStatus(
                                            scope = scope,
                                            savingLibraryStatusState = savingLibraryStatusState,
                                            onAuthRequired = onAuthRequired,
                                            mangaId = mangaId,
                                            libraryStatusState = libraryStatusState,
                                            showSaveDialogState = showSaveDialogState,
                                            status = statusKey
                                        )
                                }
}
