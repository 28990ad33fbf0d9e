/*
 * Submits the wall draft and applies the outcome to shared Compose state.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class SubmitWallCommentAction(private val onAuthRequired: () -> Unit, private val userId: Int, private val wallDraft: MutableState<String>, private val wallPage: MutableIntState, private val wallState: MutableState<LoadState<ReaderCommentsResponse>>, private val wallSubmitting: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Success clears the draft, resets to page 1 and shows the returned comments; auth failure
        // calls back; other results change nothing.
        when (val response = runApiCall(PostWallComment(userId, wallDraft))) {
            is LoadState.Success -> {
                wallDraft.value = ""
                wallPage.intValue = 1
                wallState.value = response
            }
            is LoadState.AuthRequired -> onAuthRequired()
            else -> Unit
        }
        // Reset after whichever result comes back, including failures.
        wallSubmitting.value = false
    }
}
