/*
 * Clears the reply target id to null when invoked, as a no-argument callback.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class ClearReplyTargetAction(
    private val replyTargetId: MutableState<Int?>,
) : () -> Unit {
    override fun invoke() {
        setReplyTargetId(replyTargetId, null)
    }
}
