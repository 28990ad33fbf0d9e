/*
 * Builds the LazyColumn body of the manga detail screen. It adds a fixed run of header, chapter
 * checkpoint, divider, synopsis and tab row items, then content chosen by the selected tab. Tab 0
 * shows a search field, the current page of chapter rows and page navigation. Tab 1 shows donating
 * and top donors, and any other index shows comments according to their load state. The caller
 * owns every state holder, and the item composables read and write them directly. detailTab and
 * mangaCommentsState are read while the list is built rather than inside an item, so a change to
 * either alters which items exist.
 */
package com.pridatia.app

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/**
 * Passed as a LazyColumn content lambda. pagedChapters supplies the chapter rows and the empty
 * check, while the full chapterList goes to the header and checkpoint items. pagedChapters,
 * currentPage and totalPages are fixed for the life of an instance, so showing a different page
 * needs a new instance.
 */
internal class MangaDetailLazyContent(
    private val pagedChapters: List<ChapterItem>,
    private val hasVipPlan: Boolean,
    private val manga: MangaItem,
    private val onBack: () -> Unit,
    private val me: MutableState<AuthMeResponse?>,
    private val libraryStatus: MutableState<String>,
    private val savingLibraryStatus: MutableState<Boolean>,
    private val showSaveDialog: MutableState<Boolean>,
    private val context: Context,
    private val chapterList: List<ChapterItem>,
    private val selectedBulkDownloadKeys: MutableState<Set<String>>,
    private val showBulkDownloadDialog: MutableState<Boolean>,
    private val checkpointChapterId: MutableIntState,
    private val checkpointIndex: MutableState<Int?>,
    private val checkpointSlug: MutableState<String?>,
    private val onOpenChapter: (Int?, String?) -> Unit,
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
    private val mangaCommentError: MutableState<String>,
    private val detailVisibleItemKeys: State<Set<Any>>,
    private val mangaReplyToId: MutableState<Int?>,
    private val mangaReplyDraft: MutableState<String>,
    private val mangaEditingCommentId: MutableState<Int?>,
    private val mangaEditDraft: MutableState<String>,
    private val pendingDeleteDetailComment: MutableState<ReaderCommentItem?>,
    private val mangaExpandedThreadIds: MutableState<Set<Int>>,
) : (LazyListScope) -> Unit {
// The first five items are added on every call, so switching tabs only changes what follows the
// tab row.
override operator fun invoke(`$this$LazyColumn`: LazyListScope) {
    // The header gets the whole chapterList rather than the current page, along with the bulk
    // download selection and dialog flag.
    `$this$LazyColumn`.item { MangaDetailHeaderItem(manga, onBack, me, libraryStatus, savingLibraryStatus, showSaveDialog, context, chapterList, selectedBulkDownloadKeys, showBulkDownloadDialog).invoke(this) }
    `$this$LazyColumn`.item {
        MangaDetailChapterContent(
            chapterList = chapterList,
            checkpointChapterId = checkpointChapterId,
            checkpointIndex = checkpointIndex,
            checkpointSlug = checkpointSlug,
            manga = manga,
            onOpenChapter = onOpenChapter,
            context = context
        )(this)
    }
    `$this$LazyColumn`.item { DetailSectionDivider() }
    `$this$LazyColumn`.item { MangaDetailSynopsisItem(manga, synopsisExpanded, bookmarkMessage)(this) }
    // Besides detailTab, the tab row receives the comment page, load state, loaded flag, scope and
    // auth callback, so comment state is touched from here as well as from the comment items.
    `$this$LazyColumn`.item { DetailTabRowItem(detailTab, mangaCommentsLoaded, scope, onAuthRequired, mangaCommentsPage, mangaCommentsState, mangaId)(this) }
    // Only 0 and 1 have their own branches, so any other value, for example 2, falls through to
    // the comments tab.
    if (detailTab.intValue == 0) {
        `$this$LazyColumn`.item { ChapterSearchFieldItem(chapterSearch, chapterPage)(this) }
        // items with count 0 adds nothing, so this card stands in for the rows while the search
        // field and page navigation are still shown.
        if (pagedChapters.isEmpty()) {
            `$this$LazyColumn`.item { EmptyListCard("Chưa có chương phù hợp.") }
        }
        // Rows are keyed by chapter index, so indexes must be unique within pagedChapters, or
        // LazyColumn rejects the duplicate key.
        `$this$LazyColumn`.items(
            count = pagedChapters.size,
            key = ChapterItemsKey(ChapterIndexSelector(), pagedChapters),
            contentType = ChapterItemsContentType(ChapterItemsNoKey, pagedChapters)
        ) { index: Int ->
            ChapterItemsContent(index, pagedChapters, onOpenChapter, downloadingChapterKeys, unlockingChapterKeys, downloadedChapterKeys, checkpointChapterId, checkpointSlug, checkpointIndex, pendingUnlockChapter, pendingUnlockChapterKey)
        }
        // Navigation gets fixed page numbers and can only write chapterPage.
        `$this$LazyColumn`.item { PageNavigationItem(currentPage, totalPages, chapterPage)(this) }
    } else {
        if (detailTab.intValue == 1) {
            // The donate button depends on hasVipPlan, but the top donors item is added either
            // way.
            if (hasVipPlan) {
                `$this$LazyColumn`.item { DonateButtonItem(showDonateDialog)(this) }
            }
            `$this$LazyColumn`.item { TopDonorsItem(onOpenUserProfile, topDonorsState).invoke(this) }
        } else {
            // The state is copied to a local first because a MutableState's value cannot be smart
            // cast. Each branch below then uses one stable value.
            val uiState = mangaCommentsState.value
            // At most one branch matches. A state outside these four adds nothing below the tab
            // row.
            if (uiState is LoadState.Loading) {
                `$this$LazyColumn`.item { LoadingCard("Đang tải bình luận...") }
            } else if (uiState is LoadState.Error) {
                // The error item gets the same page, state and loaded-flag holders that the tab
                // row uses for comments.
                `$this$LazyColumn`.item { CommentsErrorItem(uiState, mangaCommentsPage, scope, onAuthRequired, mangaCommentsState, mangaId, mangaCommentsLoaded).invoke(this) }
            } else if (uiState is LoadState.AuthRequired) {
                `$this$LazyColumn`.item { CommentsAuthPrompt() }
            } else if (uiState is LoadState.Success) {
                // Only a successful load shows the input box, comment rows and footer.
                val response: ReaderCommentsResponse = uiState.data
                // Rows are built from the threaded result, not from response.items directly. Their
                // count and keys follow the grouping buildThreadedComments produces.
                val threadedComments = buildThreadedComments(response.items)
                // A missing user, or a user without an id, becomes 0 before it is passed to every
                // comment row.
                val currentUserId = me.value?.user?.id ?: 0
                `$this$LazyColumn`.item {
                    // The input item comes before the empty card or the rows, so it is shown even
                    // when there are no comments.
                    with(CommentInputItem(scope, mangaCommentDraft, mangaCommentSubmitting, mangaCommentError, onAuthRequired, mangaId, mangaCommentsState, mangaCommentsPage, mangaCommentsLoaded)) { Content() }
                }
                if (threadedComments.isEmpty()) {
                    `$this$LazyColumn`.item { EmptyListCard("Chưa có bình luận.") }
                } else {
                    // Keys come from CommentIdSelector applied to each threaded entry. LazyColumn
                    // requires them to be unique, so a repeated key across threads makes it reject
                    // the list.
                    `$this$LazyColumn`.items(
                        count = threadedComments.size,
                        key = ItemKeyFunction(CommentIdSelector, threadedComments),
                        contentType = ItemContentTypeFunction(NullContentTypeFunction, threadedComments)
                    ) { index: Int ->
                        MangaDetailCommentItem(
                            items = threadedComments,
                            currentUserId = currentUserId,
                            onOpenUserProfile = onOpenUserProfile,
                            detailVisibleItemKeys = detailVisibleItemKeys,
                            mangaReplyToIdDelegate = mangaReplyToId,
                            mangaReplyDraftDelegate = mangaReplyDraft,
                            mangaEditingCommentIdDelegate = mangaEditingCommentId,
                            mangaEditDraftDelegate = mangaEditDraft,
                            pendingDeleteDetailCommentDelegate = pendingDeleteDetailComment,
                            mangaExpandedThreadIdsDelegate = mangaExpandedThreadIds,
                            scope = scope,
                            onAuthRequired = onAuthRequired,
                            mangaId = mangaId,
                            mangaCommentsStateDelegate = mangaCommentsState,
                            mangaCommentSubmittingDelegate = mangaCommentSubmitting,
                            mangaCommentErrorDelegate = mangaCommentError,
                            mangaCommentsPageDelegate = mangaCommentsPage,
                            mangaCommentsLoadedDelegate = mangaCommentsLoaded
                        )(this, index)
                    }
                }
                // The footer is added after the rows, or after the empty card. It gets the current
                // response together with the page, state and loaded-flag holders.
                `$this$LazyColumn`.item {
                    CommentsFooter(response, mangaCommentsPage, scope, onAuthRequired, mangaCommentsState, mangaId, mangaCommentsLoaded)
                }
            }
        }
    }
}
}
