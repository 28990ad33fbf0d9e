/*
 * Toggles following of the manga. It passes the loading, message and bookmarked states, the auth
 * callback and the manga id to toggleFollow in the given scope, and takes no argument.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ToggleFollowAction(
    private val scope: CoroutineScope,
    private val bookmarkLoadingState: MutableState<Boolean>,
    private val bookmarkMessageState: MutableState<String?>,
    private val isBookmarkedState: MutableState<Boolean>,
    private val onAuthRequired: () -> Unit,
    private val mangaId: Int
) : () -> Unit {
    override fun invoke() {
        toggleFollow(scope, bookmarkLoadingState, bookmarkMessageState, isBookmarkedState, onAuthRequired, mangaId)
                                }
}
