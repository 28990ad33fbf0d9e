package com.pridatia.app

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal class MangaDetailLazyContent(
    private val pagedChapters: List<ChapterItem>,
    private val hasVipPlan: Boolean,
    private val manga: MangaItem,
    private val onBack: () -> Unit,
    private val me: MutableState<AuthMeResponse?>,
    private val libraryStatus: MutableState<String?>,
    private val savingLibraryStatus: MutableState<Boolean>,
    private val showSaveDialog: MutableState<Boolean>,
    private val context: Context,
    private val chapterList: List<ChapterItem>,
    private val selectedBulkDownloadKeys: MutableState<Set<String>>,
    private val showBulkDownloadDialog: MutableState<Boolean>,
    private val checkpointChapterId: MutableIntState,
    private val checkpointIndex: MutableState<Int>,
    private val checkpointSlug: MutableState<String>,
    private val onOpenChapter: (Int, String) -> Unit,
    private val synopsisExpanded: MutableState<Boolean>,
    private val bookmarkMessage: MutableState<String?>,
    private val detailTab: MutableIntState,
    private val mangaCommentsLoaded: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val onAuthRequired: () -> Unit,
    private val mangaCommentsPage: MutableIntState,
    private val mangaCommentsState: MutableState<LoadState<ReaderCommentsResponse>>,
    private val mangaId: Int,
    private val chapterSearch: MutableState<String>,
    private val chapterPage: MutableIntState,
    private val downloadingChapterKeys: MutableState<Set<String>>,
    private val unlockingChapterKeys: MutableState<Set<String>>,
    private val downloadedChapterKeys: MutableState<Set<String>>,
    private val pendingUnlockChapter: MutableState<ChapterItem?>,
    private val pendingUnlockChapterKey: MutableState<String?>,
    private val currentPage: Int,
    private val totalPages: Int,
    private val showDonateDialog: MutableState<Boolean>,
    private val onOpenUserProfile: (Int) -> Unit,
    private val topDonorsState: MutableState<LoadState<TopDonorsResponse>>,
    private val mangaCommentDraft: MutableState<String>,
    private val mangaCommentSubmitting: MutableState<Boolean>,
    private val mangaCommentError: MutableState<String?>,
    private val detailVisibleItemKeys: State<Set<Any>>,
    private val mangaReplyToId: MutableState<Int?>,
    private val mangaReplyDraft: MutableState<String>,
    private val mangaEditingCommentId: MutableState<Int?>,
    private val mangaEditDraft: MutableState<String>,
    private val pendingDeleteDetailComment: MutableState<ReaderCommentItem?>,
    private val mangaExpandedThreadIds: MutableState<Set<Int>>,
) : Function1<LazyListScope, Unit> {
// Rebuilds the detail list on each call. Which sections appear depends on detailTab: 0 shows
// chapters, 1 shows donors, and any other value shows comments. The list is read at call time, so
// a tab change only shows once this runs again.
override operator fun invoke(`$this$LazyColumn`: LazyListScope) {
    // The header, checkpoint, divider, synopsis and tab row are emitted before the tab check, so
    // they stay in place whichever tab is selected.
    `$this$LazyColumn`.item { MangaDetailHeader(manga, onBack, me, libraryStatus, savingLibraryStatus, showSaveDialog, context, chapterList, selectedBulkDownloadKeys, showBulkDownloadDialog) }
    `$this$LazyColumn`.item {
        CheckpointChapters(
            chapters = chapterList,
            checkpointChapterId = checkpointChapterId,
            checkpointIndex = checkpointIndex,
            checkpointSlug = checkpointSlug,
            manga = manga,
            onOpenChapter = onOpenChapter,
            context = context
        )
    }
    `$this$LazyColumn`.item { DetailSectionDivider() }
    `$this$LazyColumn`.item { MangaSynopsis(manga, synopsisExpanded, bookmarkMessage) }
    `$this$LazyColumn`.item { MangaDetailTabs(detailTab, mangaCommentsLoaded, scope, onAuthRequired, mangaCommentsPage, mangaCommentsState, mangaId) }
    if (detailTab.intValue == 0) {
        `$this$LazyColumn`.item { ChapterSearchBar(chapterSearch, chapterPage) }
        // The empty card is added on top of the items call below, which emits nothing for an empty
        // list. The pager is still shown after it.
        if (pagedChapters.isEmpty()) {
            `$this$LazyColumn`.item { EmptyListCard("Chưa có chương phù hợp.") }
        }
        // Rows are keyed by chapter id, so ids must be unique within pagedChapters, or LazyColumn
        // rejects the duplicate key.
        `$this$LazyColumn`.items(
            items = pagedChapters,
            key = { chapter: ChapterItem -> chapter.id }
        ) { chapter: ChapterItem ->
            ChapterRow(chapter, chapter.slug ?: chapter.id.toString(), false, downloadingChapterKeys.value, unlockingChapterKeys.value, downloadedChapterKeys.value, checkpointChapterId.intValue, checkpointSlug.value, checkpointIndex.value, pendingUnlockChapter, pendingUnlockChapterKey) { slug ->
                onOpenChapter(
                    chapter.id,
                    slug
                )
            }
        }
        // currentPage and totalPages are fixed when this object is built. Only chapterPage is live
        // state here.
        `$this$LazyColumn`.item { ChapterPager(currentPage, totalPages, chapterPage) }
    } else {
        if (detailTab.intValue == 1) {
            // The donate banner is shown only when hasVipPlan is true. The top donors list is
            // shown either way.
            if (hasVipPlan) {
                `$this$LazyColumn`.item {
                    VipDonateBanner {
                        showDonateDialog.value = true
                    }
                }
            }
            `$this$LazyColumn`.item { TopDonors(onOpenUserProfile, topDonorsState.value) }
        } else {
            // The state is read once into a local so the smart casts below hold. Any state other
            // than these four branches emits nothing under the tabs.
            val uiState = mangaCommentsState.value
            if (uiState is LoadState.Loading) {
                `$this$LazyColumn`.item { LoadingCard("Đang tải bình luận...") }
            } else if (uiState is LoadState.Error) {
                `$this$LazyColumn`.item { CommentsError(uiState, mangaCommentsPage, scope, onAuthRequired, mangaCommentsState, mangaId, mangaCommentsLoaded) }
            } else if (uiState is LoadState.AuthRequired) {
                `$this$LazyColumn`.item { CommentsAuthPrompt() }
            } else if (uiState is LoadState.Success) {
                val response: ReaderCommentsResponse = uiState.data
                // Threading is recomputed from the current page's items on every rebuild. Only
                // replies whose parents are on this page can nest.
                val threadedComments = buildThreadedComments(response.items)
                // With no signed-in user the id is 0, so no comment matches this id as its author.
                val currentUserId = me.value?.user?.id ?: 0
                // The composer is added only once comments have loaded. While loading, on error,
                // or when auth is required, no composer is shown.
                `$this$LazyColumn`.item {
                    CommentComposer(mangaCommentDraft, mangaCommentSubmitting, mangaCommentError, scope, onAuthRequired, mangaId, mangaCommentsState, mangaCommentsPage, mangaCommentsLoaded)
                }
                if (threadedComments.isEmpty()) {
                    `$this$LazyColumn`.item { EmptyListCard("Chưa có bình luận.") }
                } else {
                    // Threads are keyed by the root comment id, which must be unique within the
                    // loaded response.
                    `$this$LazyColumn`.items(
                        items = threadedComments,
                        key = { comment: ThreadedComment -> comment.comment.id }
                    ) { comment: ThreadedComment ->
                        CommentItemContent(
                            comment = comment,
                            currentUserId = currentUserId,
                            onOpenUserProfile = onOpenUserProfile,
                            visibleItemKeys = detailVisibleItemKeys.value,
                            replyToId = mangaReplyToId,
                            replyDraft = mangaReplyDraft,
                            editingId = mangaEditingCommentId,
                            editDraft = mangaEditDraft,
                            pendingDelete = pendingDeleteDetailComment,
                            expandedThreadIds = mangaExpandedThreadIds,
                            scope = scope,
                            onAuthRequired = onAuthRequired,
                            mangaId = mangaId,
                            commentsState = mangaCommentsState,
                            submitting = mangaCommentSubmitting,
                            error = mangaCommentError,
                            commentsPage = mangaCommentsPage,
                            loadedTab = mangaCommentsLoaded
                        )
                    }
                }
                // The footer gets the whole response so it can page through comments, even when
                // that page has no comments.
                `$this$LazyColumn`.item {
                    CommentsFooter(response, mangaCommentsPage, scope, onAuthRequired, mangaCommentsState, mangaId, mangaCommentsLoaded)
                }
            }
        }
    }
}
}
