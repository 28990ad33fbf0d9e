/*
 * Renders one entry of a threaded comment list inside a lazy list: the top-level comment's card,
 * then an inline edit or reply form when shared state points at that comment, then, when its
 * thread is expanded, each reply's card with its own edit and reply forms. The caller owns all
 * per-comment modes as MutableState objects shared by every entry, so one editing id and one
 * reply-target id hold across the whole list, and the two drafts hold text for whichever comment
 * is targeted. Button and field handlers are action objects built from that state on each
 * composition, and every input is disabled while sending is true.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Keeps no state of its own: every field is either a caller-owned state holder or a callback. One
 * instance can therefore be invoked for each index, and all entries read and write the same edit,
 * reply, delete and expansion state.
 */
internal class ReaderCommentItemsContent(
    private val items: List<ThreadedComment>,
    private val currentUserId: Int,
    private val onOpenProfile: (Int) -> Unit,
    private val visibleCommentKeys: State<Set<Int>>,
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
) {
    /**
     * Meant as the lazy list's item content. Index must lie within items, since items[index]
     * throws for anything outside that range.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val entry = items[index]
        val comment = entry.comment
        // The positive-id guard means a currentUserId of 0 or below never marks a comment as own,
        // even when the author's id is also 0.
        val isOwn = currentUserId > 0 && comment.author.id == currentUserId
        // Visibility and thread expansion are each decided by whether comment.id is in the
        // matching set. replyCount is the size of entry.replies, so 3 replies give 3 whether or
        // not the thread is expanded. The reply-toggle and start-edit actions each receive both
        // editingCommentId and replyTargetId.
        ReaderCommentCard(comment = comment, expanded = visibleKeysOf(visibleCommentKeys).contains(comment.id), onReply = ReaderCommentReplyToggle(comment, replyTargetId, replyDraft, editingCommentId), isOwnComment = isOwn, onEdit = ReaderCommentStartEdit(comment, editingCommentId, editDraft, replyTargetId), onDelete = ReaderCommentRequestDelete(comment, pendingDeleteComment), replyCount = entry.replies.size, threadExpanded = expandedIdsOf(expandedThreadIds).contains(comment.id), onToggleThread = ReaderCommentToggleThread(comment, expandedThreadIds), onLike = ReaderCommentLike(onLikeComment, comment), onOpenUserProfile = onOpenProfile)
        // The edit form appears only under the comment whose id equals the shared editing id.
        // Since there is a single id, at most one comment in the whole list shows an edit form at
        // a time.
        if (editingIdOf(editingCommentId) == comment.id) {
            Column(modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 8.dp, end = 4.dp), verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) {
                // minLines 2 and maxLines 4 keep the field between two and four visible lines of
                // text.
                OutlinedTextField(value = editDraftOf(editDraft), onValueChange = ReaderCommentEditDraftChange(editDraft), modifier = Modifier.fillMaxWidth(), enabled = !sending, placeholder = { Text("Edit comment") }, maxLines = 4, minLines = 2)
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = ReaderCommentCancelEdit(editingCommentId)) { Text("Cancel") }
                    // Save stays disabled for an empty or whitespace-only draft such as "   ", and
                    // also while sending is true.
                    Button(onClick = ReaderCommentSubmitEdit(onSubmitEdit, comment, editDraft, editingCommentId), enabled = !editDraftOf(editDraft).isBlank() && !sending) { Text("Save") }
                }
            }
        }
        // This check is independent of the edit check, so if both ids equal this comment, the edit
        // form is drawn above the reply form.
        if (replyIdOf(replyTargetId) == comment.id) {
            Column(modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 8.dp, end = 4.dp), verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) {
                OutlinedTextField(value = replyDraftOf(replyDraft), onValueChange = ReaderCommentReplyDraftChange(replyDraft), modifier = Modifier.fillMaxWidth(), enabled = !sending, placeholder = { Text("Write a reply") }, maxLines = 4, minLines = 2)
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = ReaderCommentCancelReply(replyTargetId)) { Text("Cancel") }
                    Button(onClick = ReaderCommentSubmitReply(onSubmitReply, comment, replyDraft, replyTargetId), enabled = replyDraftOf(replyDraft).isNotBlank() && !sending) { Text("Send") }
                }
            }
        }
        // Both conditions must hold, so an id in expandedThreadIds shows nothing when
        // entry.replies is empty.
        if (entry.replies.isNotEmpty() && expandedIdsOf(expandedThreadIds).contains(comment.id)) {
            // The 18dp start padding indents replies under their parent. Reply forms add 10dp
            // more, placing them 28dp in, compared with 12dp for top-level forms.
            Column(modifier = Modifier.fillMaxWidth().padding(start = 18.dp), verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) {
                entry.replies.forEach { reply ->
                    val isOwnReply = currentUserId > 0 && reply.author.id == currentUserId
                    // Replies are always passed expanded = true and get no replies_count or toggle,
                    // so only top-level comments can be collapsed; a reply to a reply shows under
                    // that reply's own card only when its ids match the shared state.
                    ReaderCommentCard(comment = reply, expanded = true, onReply = ReaderReplyToggle(reply, replyTargetId, replyDraft, editingCommentId), isOwnComment = isOwnReply, onEdit = ReaderReplyStartEdit(reply, editingCommentId, editDraft, replyTargetId), onDelete = ReaderReplyRequestDelete(reply, pendingDeleteComment), onLike = ReaderReplyLike(onLikeComment, reply), onOpenUserProfile = onOpenProfile)
                    // This reads the same shared editing id as the top-level check, so a reply and
                    // its parent can never both show an edit form at once.
                    if (editingIdOf(editingCommentId) == reply.id) {
                        Column(modifier = Modifier.fillMaxWidth().padding(start = 10.dp, top = 8.dp, end = 4.dp), verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) {
                            OutlinedTextField(value = editDraftOf(editDraft), onValueChange = ReaderReplyEditDraftChange(editDraft), modifier = Modifier.fillMaxWidth(), enabled = !sending, placeholder = { Text("Edit comment") }, maxLines = 4, minLines = 2)
                            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                                TextButton(onClick = ReaderReplyCancelEdit(editingCommentId)) { Text("Cancel") }
                                Button(onClick = ReaderReplySubmitEdit(onSubmitEdit, reply, editDraft, editingCommentId), enabled = !editDraftOf(editDraft).isBlank() && !sending) { Text("Save") }
                            }
                        }
                    }
                    if (replyIdOf(replyTargetId) == reply.id) {
                        Column(modifier = Modifier.fillMaxWidth().padding(start = 10.dp, top = 8.dp, end = 4.dp), verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) {
                            OutlinedTextField(value = replyDraftOf(replyDraft), onValueChange = ReaderReplyDraftChange(replyDraft), modifier = Modifier.fillMaxWidth(), enabled = !sending, placeholder = { Text("Write a reply") }, maxLines = 4, minLines = 2)
                            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                                TextButton(onClick = ClearReplyTargetAction(replyTargetId)) { Text("Cancel") }
                                // Submits with reply as the target, so an answer to a reply is
                                // attached to that reply rather than to the top-level comment.
                                Button(onClick = SubmitReplyAction(onSubmitReply, reply, replyDraft, replyTargetId), enabled = replyDraftOf(replyDraft).isNotBlank() && !sending) { Text("Send") }
                            }
                        }
                    }
                }
            }
        }
    }
}
