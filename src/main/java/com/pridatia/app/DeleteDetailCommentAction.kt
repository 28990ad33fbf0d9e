/*
 * Deletes one manga comment after it has been picked. It first clears the pending-delete state,
 * then passes the target and the comment list, page, error and submitting states to
 * deleteDetailComment, which runs in the given scope. The target is fixed at construction, so this
 * deletes that comment even if the pending state later points elsewhere.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class DeleteDetailCommentAction(
    private val target: ReaderCommentItem,
    private val pendingDeleteDetailCommentState: MutableState<ReaderCommentItem?>,
    private val scope: CoroutineScope,
    private val mangaCommentSubmittingState: MutableState<Boolean>,
    private val onAuthRequired: () -> Unit,
    private val mangaCommentErrorState: MutableState<String>,
    private val mangaId: Int,
    private val mangaCommentsState: MutableState<LoadState<ReaderCommentsResponse>>,
    private val mangaCommentsPageState: MutableIntState
) : () -> Unit {
    override fun invoke() {
        // Cleared before the delete call starts, so the pending value is already gone however
        // deleteDetailComment ends.
        pendingDeleteDetailCommentState.value = null
                                            deleteDetailComment(
                                                scope = scope,
                                                mangaCommentSubmittingState = mangaCommentSubmittingState,
                                                onAuthRequired = onAuthRequired,
                                                mangaCommentErrorState = mangaCommentErrorState,
                                                mangaId = mangaId,
                                                mangaCommentsState = mangaCommentsState,
                                                mangaCommentsPageState = mangaCommentsPageState,
                                                target = target
                                            )
                                        }
}
