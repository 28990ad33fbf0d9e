/*
 * Adds one lazy-list item per thread to a LazyListScope and passes all comment state and callbacks
 * to ReaderCommentItemsContent for each row. The rows share the MutableState holders, so a write
 * from one row is seen by the others and by the owner. Examples are setting the reply target or
 * the pending delete.
 */
package com.pridatia.app

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

internal class CommentThreadsListContent(
    private val threads: List<ThreadedComment>,
    private val currentUserId: Int,
    private val onOpenProfile: (Int) -> Unit,
    private val visibleCommentKeys: androidx.compose.runtime.State<Set<Int>>,
    private val replyTargetId: MutableState<Int?>,
    private val replyDraft: MutableState<String>,
    private val editingCommentId: MutableState<Int?>,
    private val editDraft: MutableState<String>,
    private val pendingDeleteComment: MutableState<ReaderCommentItem?>,
    private val expandedThreadIds: MutableState<Set<Int>>,
    private val onLikeComment: (ReaderCommentItem) -> Unit,
    private val sending: Boolean,
    private val onSubmitEdit: (ReaderCommentItem, String) -> Unit,
    private val onSubmitReply: (ReaderCommentItem, String) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Keys and content types are read from the thread at each index, so Compose can keep row
        // state with its thread when the list changes.
        lazyColumn.items(
            threads.size,
            ItemKeyFunction(ReaderCommentsDialogKeySelector, threads),
            ItemContentTypeFunction(NullContentTypeFunction, threads),
            itemContent = { index -> ReaderCommentItemsContent(
                threads,
                currentUserId,
                onOpenProfile,
                visibleCommentKeys,
                replyTargetId,
                replyDraft,
                editingCommentId,
                editDraft,
                pendingDeleteComment,
                expandedThreadIds,
                onLikeComment,
                sending,
                onSubmitEdit,
                onSubmitReply,
            )(this, index) },
        )
    }
}
