/*
 * Handles a publish click. It checks the draft, marks a submission as running, then launches the
 * comment submission in the given coroutine scope.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class UserProfileWallSubmitAction(
    private val scope: CoroutineScope,
    private val wallDraftDelegate: MutableState<String>,
    private val wallSubmittingDelegate: MutableState<Boolean>,
    private val onAuthRequired: () -> Unit,
    private val userId: Int,
    private val wallPageDelegate: MutableIntState,
    private val wallStateDelegate: MutableState<LoadState<ReaderCommentsResponse>>,
) : () -> Unit {
    override fun invoke() {
        if (wallDraftDelegate.value.isNotBlank() && !wallSubmittingDelegate.value) {
            // The flag is set before launching, so a second click that arrives before the
            // coroutine runs sees it and returns.
            wallSubmittingDelegate.value = true
            scope.launch {
                // The submitting flag is passed on as well, and this class never clears it;
                // resetting it is up to SubmitWallCommentAction.
                SubmitWallCommentAction(onAuthRequired, userId, wallDraftDelegate, wallPageDelegate, wallStateDelegate, wallSubmittingDelegate)(this)
            }
        }
    }
}
