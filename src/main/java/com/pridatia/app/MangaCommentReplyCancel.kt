/*
 * A callback that clears the reply target by passing null to setMangaReplyToId.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class MangaCommentReplyCancel(
    private val replyToIdDelegate: MutableState<Int?>,
) : () -> Unit {
    override fun invoke() {
        setMangaReplyToId(replyToIdDelegate, null)
    }
}
