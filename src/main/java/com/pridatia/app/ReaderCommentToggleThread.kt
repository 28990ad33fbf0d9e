/*
 * Adds the parent id to the expanded-thread set when it is absent, and removes it when it is
 * present.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class ReaderCommentToggleThread(
    private val parent: ReaderCommentItem,
    private val expandedThreadIds: MutableState<Set<Int>>
) : () -> Unit {
    public override fun invoke() {
        val wasExpanded: Boolean = expandedThreadIds.value.contains(parent.id)
        // minus and plus return a new set that is assigned to the state; e.g. {3, 7} toggled with
        // id 7 becomes {3}.
        expandedThreadIds.value = if (wasExpanded) {
            expandedThreadIds.value.minus(parent.id)
        } else {
            expandedThreadIds.value.plus(parent.id)
        }
    }
}
