/*
 * Sets the pending unlock chapter to null, dropping it without unlocking anything.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class ClearPendingUnlockChapter(
    private val pendingUnlockChapterState: MutableState<ChapterItem?>
) : () -> Unit {
    override fun invoke() {
        pendingUnlockChapterState.value = null
    }
}
