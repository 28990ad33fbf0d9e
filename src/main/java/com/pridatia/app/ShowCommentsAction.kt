/*
 * Opens the comments panel and requests the first page of comments. All captured state, including
 * commentsVisible itself, is passed to loadComments, so the loader receives the caller's own state
 * objects.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** mở bảng bình luận của người đọc và tải trang bình luận đầu tiên. */
internal class ShowCommentsAction(
    private val commentsVisible: MutableState<Boolean>,
    private val commentError: MutableState<String>,
    private val offlineOnly: Boolean,
    private val scope: CoroutineScope,
    private val commentsState: MutableState<LoadState<ReaderCommentsResponse>>,
    private val onAuthRequired: () -> Unit,
    private val commentsPage: MutableIntState,
    private val mangaId: Int,
    private val currentCapIndex: MutableState<Int?>,
    private val currentChapterSlug: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        commentsVisible.value = true
        // The error text is cleared before loading starts, so a message from an earlier attempt is
        // not left showing.
        commentError.value = ""
        // page = 1 requests the first page no matter what commentsPage currently holds.
        loadComments(
            offlineOnly = offlineOnly,
            scope = scope,
            commentsState = commentsState,
            onAuthRequired = onAuthRequired,
            commentsPage = commentsPage,
            mangaId = mangaId,
            currentCapIndex = currentCapIndex,
            currentChapterSlug = currentChapterSlug,
            commentsVisible = commentsVisible,
            page = 1
        )
    }
}
