/*
 * Callback that hides the comments panel by setting its visible state to false.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class CloseCommentsAction(
    private val commentsVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setCommentsVisible(commentsVisible, false)
    }
}
