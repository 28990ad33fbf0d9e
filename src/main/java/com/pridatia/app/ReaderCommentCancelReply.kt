/*
 * Clears the shared reply target id, so no comment stays the reply target; the reply draft is left
 * as it was.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class ReaderCommentCancelReply(
    private val replyTargetId: MutableState<Int?>
) : () -> Unit {
    public override fun invoke() {
        replyTargetId.value = null
    }
}
