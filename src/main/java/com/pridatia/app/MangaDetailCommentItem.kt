/*
 * Renders one top-level comment of a manga's threaded comment list as a lazy-list item, followed
 * by an inline edit box, an inline reply box and its replies when the shared state selects them.
 * All UI state lives in MutableState holders passed in from outside, so this class only reads them
 * to decide what to show and hands them to small action objects that the card and buttons call.
 * The editing-id, reply-to-id and expanded-thread-id holders are compared against each comment's
 * id to pick which extra sections appear. Submitting flags and drafts gate which fields and
 * buttons are enabled.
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
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the comment list and every piece of shared comment-screen state; the Delegate-suffixed
 * fields are passed in and never created here, so several item instances can read and write the
 * same state. currentUserId is treated as "no user" when it is zero or negative.
 */
class MangaDetailCommentItem(
    private val items: List<ThreadedComment>,
    private val currentUserId: Int,
    private val onOpenUserProfile: (Int) -> Unit,
    private val detailVisibleItemKeys: State<Set<Any>>,
    private val mangaReplyToIdDelegate: MutableState<Int?>,
    private val mangaReplyDraftDelegate: MutableState<String>,
    private val mangaEditingCommentIdDelegate: MutableState<Int?>,
    private val mangaEditDraftDelegate: MutableState<String>,
    private val pendingDeleteDetailCommentDelegate: MutableState<ReaderCommentItem?>,
    private val mangaExpandedThreadIdsDelegate: MutableState<Set<Int>>,
    private val scope: CoroutineScope,
    private val onAuthRequired: () -> Unit,
    private val mangaId: Int,
    private val mangaCommentsStateDelegate: MutableState<LoadState<ReaderCommentsResponse>>,
    private val mangaCommentSubmittingDelegate: MutableState<Boolean>,
    private val mangaCommentErrorDelegate: MutableState<String>,
    private val mangaCommentsPageDelegate: MutableIntState,
    private val mangaCommentsLoadedDelegate: MutableState<Boolean>
) {
    /**
     * Called once per lazy-list slot with the slot index. It reads state values during
     * composition, so a change to any of those holders causes this item to recompose.
     */
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        // index must be inside items; List.get throws IndexOutOfBoundsException otherwise.
        val threaded = items.get(index)
        val comment = threaded.comment
        // The currentUserId > 0 check keeps a logged-out value from matching. For example,
        // currentUserId 0 with an author id of 0 still gives false.
        val isOwnComment = currentUserId > 0 && comment.author.id == currentUserId
        // Card expansion comes from detailVisibleItemKeys, which holds comment ids as Any. Thread
        // expansion comes from the separate expanded-thread set. The action objects are built anew
        // on each composition around the current comment and holders.
        ReaderCommentCard(
            comment = comment,
            modifier = Modifier.padding(horizontal = 12.dp),
            expanded = detailVisibleItemKeys.value.contains(comment.id),
            onReply = MangaCommentReplyToggle(
                comment,
                mangaReplyToIdDelegate,
                mangaReplyDraftDelegate,
                mangaEditingCommentIdDelegate
            ),
            isOwnComment = isOwnComment,
            onEdit = MangaCommentEditStart(
                comment,
                mangaEditingCommentIdDelegate,
                mangaEditDraftDelegate,
                mangaReplyToIdDelegate
            ),
            onDelete = MangaCommentPendingDelete(
                comment,
                pendingDeleteDetailCommentDelegate
            ),
            replyCount = threaded.replies.size,
            threadExpanded = mangaExpandedThreadIdsDelegate.value.contains(comment.id),
            onToggleThread = MangaCommentThreadToggle(
                comment,
                mangaExpandedThreadIdsDelegate
            ),
            onLike = MangaCommentLike(
                comment,
                scope,
                onAuthRequired,
                mangaId,
                mangaCommentsStateDelegate
            ),
            onOpenUserProfile = onOpenUserProfile
        )
        // Inline editor for the comment currently being edited
        if (mangaEditingCommentIdDelegate.value == comment.id) {
            // Appears only while the editing-id holder equals this comment's id, so at most one
            // top-level comment shows the editor for a given id value.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // The field is disabled while a submission is in flight. Its change handler is
                // remembered without keys, so the same instance is reused across recompositions of
                // this slot.
                OutlinedTextField(
                    value = mangaEditDraftDelegate.value,
                    onValueChange = remember { MangaCommentEditDraftUpdate(mangaEditDraftDelegate) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !mangaCommentSubmittingDelegate.value,
                    placeholder = ComposableSingletonsMainActivity.editCommentPlaceholder,
                    maxLines = 4,
                    minLines = 2
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextButton(
                        onClick = remember {
                            MangaCommentEditCancel(
                                mangaEditingCommentIdDelegate
                            )
                        },
                        content = ComposableSingletonsMainActivity.editCancelLabel
                    )
                    // Enabled only for a non-blank draft with no submission running. For example,
                    // a draft of "   " is blank, so Save stays disabled. The submit action gets
                    // the page-number holder and the editing-id holder along with the drafts.
                    Button(
                        onClick = MangaCommentSubmitEdit(
                            scope,
                            mangaEditDraftDelegate,
                            mangaCommentSubmittingDelegate,
                            onAuthRequired,
                            mangaCommentErrorDelegate,
                            mangaId,
                            comment,
                            mangaCommentsStateDelegate,
                            mangaCommentsPageDelegate,
                            mangaEditingCommentIdDelegate
                        ),
                        enabled = mangaEditDraftDelegate.value.isNotBlank() && !mangaCommentSubmittingDelegate.value,
                        content = ComposableSingletonsMainActivity.editSaveLabel
                    )
                }
            }
        }
        // Inline reply box for the comment being answered
        if (mangaReplyToIdDelegate.value == comment.id) {
            // Shown only while the reply-to-id holder equals this comment's id. Because the edit
            // box uses a different holder, both boxes can appear together if both ids match.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                OutlinedTextField(
                    value = mangaReplyDraftDelegate.value,
                    onValueChange = remember {
                        MangaCommentReplyDraftUpdate(
                            mangaReplyDraftDelegate
                        )
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !mangaCommentSubmittingDelegate.value,
                    placeholder = ComposableSingletonsMainActivity.replyPlaceholder,
                    maxLines = 4,
                    minLines = 2
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The remembered cancel handler captures only the reply-to-id holder, not the
                    // draft holder.
                    TextButton(
                        onClick = remember {
                            MangaCommentReplyCancel(
                                mangaReplyToIdDelegate
                            )
                        },
                        content = ComposableSingletonsMainActivity.replyCancelLabel
                    )
                    // The top-level comment is passed as the reply target. The action also gets
                    // the loaded flag and the expanded-thread set, which the edit submit does not
                    // receive. It is disabled with the same blank-draft and submitting rules as
                    // Save.
                    Button(
                        onClick = SubmitMangaCommentAction(
                            scope,
                            mangaReplyDraftDelegate,
                            mangaCommentSubmittingDelegate,
                            comment,
                            onAuthRequired,
                            mangaCommentErrorDelegate,
                            mangaId,
                            mangaCommentsStateDelegate,
                            mangaCommentsPageDelegate,
                            mangaCommentsLoadedDelegate,
                            mangaReplyToIdDelegate,
                            mangaExpandedThreadIdsDelegate
                        ),
                        enabled = mangaReplyDraftDelegate.value.isNotBlank() && !mangaCommentSubmittingDelegate.value,
                        content = ComposableSingletonsMainActivity.replySendLabel
                    )
                }
            }
        }
        // This check uses the same set as threadExpanded above, but it is read again at this point
        // in the composition.
        val expanded = mangaExpandedThreadIdsDelegate.value.contains(comment.id)
        // Both conditions are needed. An expanded thread with zero replies renders nothing, and a
        // collapsed thread with replies also renders nothing.
        if (threaded.replies.isNotEmpty() && expanded) {
            // The start padding of 26dp, against 12dp for the top-level card, indents replies
            // under their parent.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 26.dp, end = 12.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // Replies are drawn in list order as one flat level. No inline edit or reply box
                // is composed for them here, even when a holder matches a reply's id.
                for (reply in threaded.replies) {
                    // Uses the same rule as isOwnComment: a positive current user id that equals
                    // the reply author's id.
                    val isOwnReply = currentUserId > 0 && reply.author.id == currentUserId
                    // Each reply card is always shown expanded. replyCount, threadExpanded and
                    // onToggleThread are not passed, so the card's own defaults apply. The action
                    // objects are different classes from the top-level ones but receive the reply
                    // instead of the parent.
                    ReaderCommentCard(
                        comment = reply,
                        expanded = true,
                        onReply = ToggleReplyAction(
                            reply,
                            mangaReplyToIdDelegate,
                            mangaReplyDraftDelegate,
                            mangaEditingCommentIdDelegate
                        ),
                        isOwnComment = isOwnReply,
                        onEdit = EditCommentAction(
                            reply,
                            mangaEditingCommentIdDelegate,
                            mangaEditDraftDelegate,
                            mangaReplyToIdDelegate
                        ),
                        onDelete = DeleteCommentAction(
                            reply,
                            pendingDeleteDetailCommentDelegate
                        ),
                        onLike = LikeCommentAction(
                            reply,
                            scope,
                            onAuthRequired,
                            mangaId,
                            mangaCommentsStateDelegate
                        ),
                        onOpenUserProfile = onOpenUserProfile
                    )
                }
            }
        }
    }
}
