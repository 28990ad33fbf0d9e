/*
 * Clears the manga's library status by calling setMangaLibraryStatus with an empty status. It
 * hands over the scope, saving flag, auth callback and the library-status and save-dialog states
 * it was built with.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ClearLibraryStatus(
    private val scope: CoroutineScope,
    private val savingLibraryStatusState: MutableState<Boolean>,
    private val onAuthRequired: () -> Unit,
    private val mangaId: Int,
    private val libraryStatusState: MutableState<String>,
    private val showSaveDialogState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Only the status argument differs from MangaDetailSetLibraryStatusAction, which passes a
        // chosen key where this passes an empty string.
        setMangaLibraryStatus(
                                            scope = scope,
                                            savingLibraryStatusState = savingLibraryStatusState,
                                            onAuthRequired = onAuthRequired,
                                            mangaId = mangaId,
                                            libraryStatusState = libraryStatusState,
                                            showSaveDialogState = showSaveDialogState,
                                            status = ""
                                        )
                                }
}
