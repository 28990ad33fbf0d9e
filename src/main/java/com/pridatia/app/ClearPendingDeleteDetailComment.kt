/*
 * Drops the comment that is pending deletion by setting its state to null, without deleting
 * anything.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class ClearPendingDeleteDetailComment(
    private val pendingDeleteDetailCommentState: MutableState<ReaderCommentItem?>
) : () -> Unit {
    override fun invoke() {
        pendingDeleteDetailCommentState.value = null
                                            }
}
