/*
 * Shows a manga's detail page and holds the functions that change it. MangaDetailScreen keeps
 * every piece of state in remembered holders and loads the manga, the chapters, offline downloads
 * and top donors. It then loads the account data and reloads all of it whenever the refresh token
 * changes. It passes those holders to the lazy list content and to the dialogs. The top-level
 * functions below launch one API call each on the screen's scope, map the result onto the states,
 * and hand any AuthRequired result to the callback. Most of them set a busy flag first and clear
 * it after any outcome, which is what disables the buttons in the meantime.
 */
package com.pridatia.app

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Chapters are fetched whole and paged here, so search and paging need no round trip.
private const val CHAPTERS_PER_PAGE = 50

/**
 * The manga's page: header, synopsis, and the chapters / stars / comments tabs, with the save,
 * unlock, donate and delete dialogs on top. Everything is keyed on mangaId, so opening another
 * manga starts from fresh state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MangaDetailScreen(mangaId: Int, onOpen: (Int?, String?) -> Unit, onBack: () -> Unit, actions: () -> Unit, openUserProfile: (Int) -> Unit = MangaDetailIgnoredIntListener) = key(mangaId) {
    // The context is used for toasts, the offline record, the ads gate and the custom-tab launch
    // further down.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Remembering the lambda keyed on actions gives the callback a stable identity across
    // recompositions. It is rebuilt only when actions changes.
    val onAuthRequired: () -> Unit = remember(actions) { { runMangaDetailAuthRequired(actions) } }
    val mangaState = remember { mutableStateOf<LoadState<MangaItem>>(LoadState.Loading) }
    val chapterItems = remember { mutableStateOf<List<ChapterItem>>(emptyList()) }
    // The account state starts from whatever AppCache.me already holds, so the balance can show
    // before the account call below returns.
    val meState = remember { mutableStateOf(AppCache.me) }
    val libraryStatus = remember { mutableStateOf("") }
    val libraryStatuses = remember { mutableStateOf<Map<String, String>>(emptyMap()) }
    val savingLibraryStatus = remember { mutableStateOf(false) }
    val showSaveDialog = remember { mutableStateOf(false) }
    val isBookmarked = remember { mutableStateOf(false) }
    val bookmarkLoading = remember { mutableStateOf(false) }
    val bookmarkMessage = remember { mutableStateOf<String?>(null) }
    // Bulk download state, shared by the header's button, the dialog and the chapter rows.
    val selectedBulkDownloadKeys = remember { mutableStateOf<Set<String>>(emptySet()) }
    // The dialog flag is opened by the header's download button and closed by the dialog itself.
    // Both see the same holder.
    val showBulkDownloadDialog = remember { mutableStateOf(false) }
    val downloadingChapterKeys = remember { mutableStateOf<Set<String>>(emptySet()) }
    val downloadedChapterKeys = remember { mutableStateOf<Set<String>>(emptySet()) }
    // The checkpoint fields stay at their initial values until a history entry for this manga is
    // found in the effect below.
    val checkpointChapterId = remember { mutableIntStateOf(0) }
    val checkpointIndex = remember { mutableStateOf<Int?>(null) }
    val checkpointSlug = remember { mutableStateOf<String?>(null) }
    val synopsisExpanded = remember { mutableStateOf(false) }
    // The tab index comes from a factory object instead of an inline lambda, so its initial value
    // is defined in one place.
    val detailTab = remember(calculation = DetailTabStateFactory)
    val mangaCommentsLoaded = remember { mutableStateOf(false) }
    val mangaCommentsPage = remember { mutableIntStateOf(1) }
    val mangaCommentsState = remember { mutableStateOf<LoadState<ReaderCommentsResponse>>(LoadState.Loading) }
    val chapterSearch = remember { mutableStateOf("") }
    val chapterPage = remember { mutableIntStateOf(1) }
    val unlockingChapterKeys = remember { mutableStateOf<Set<String>>(emptySet()) }
    val pendingUnlockChapter = remember { mutableStateOf<ChapterItem?>(null) }
    val pendingUnlockChapterKey = remember { mutableStateOf<String?>(null) }
    val showDonateDialog = remember { mutableStateOf(false) }
    val donateAmountInput = remember { mutableStateOf("") }
    val donating = remember { mutableStateOf(false) }
    val topDonorsState = remember { mutableStateOf<LoadState<TopDonorsResponse>>(LoadState.Loading) }
    val mangaCommentDraft = remember { mutableStateOf("") }
    val mangaCommentSubmitting = remember { mutableStateOf(false) }
    val mangaCommentError = remember { mutableStateOf("") }
    val mangaReplyToId = remember { mutableStateOf<Int?>(null) }
    val mangaReplyDraft = remember { mutableStateOf("") }
    val mangaEditingCommentId = remember { mutableStateOf<Int?>(null) }
    val mangaEditDraft = remember { mutableStateOf("") }
    val pendingDeleteDetailComment = remember { mutableStateOf<ReaderCommentItem?>(null) }
    val mangaExpandedThreadIds = remember { mutableStateOf<Set<Int>>(emptySet()) }
    // The refresh flag drives the pull indicator. The loading effect clears it once the public
    // data is in, before the account calls.
    val refreshing = remember { mutableStateOf(false) }
    // Bumping this counter is what restarts the loading effect below. Both retry and
    // pull-to-refresh work through it.
    val refreshToken = remember { mutableIntStateOf(0) }
    val listState = rememberLazyListState()
    // derivedStateOf recomputes the set of visible item keys only when the list layout it reads
    // changes, so scrolling alone does not rebuild the content lambda.
    val detailVisibleItemKeys = remember { derivedStateOf { listState.layoutInfo.visibleItemsInfo.map { it.key }.toSet() } }

    // Counted once per opening, not on each refresh.
    LaunchedEffect(Unit) {
        // Keyed on Unit, this effect runs once per opening of a mangaId. A refresh does not count
        // another view or show the ads gate again.
        runApiCall { trackMangaDetailView(mangaId) }
        (context as? Activity)?.let { AdsOverlayGate.showForManga(it, mangaId) }
    }
    // Runs on the first composition and again every time refreshToken changes, reloading
    // everything in order.
    LaunchedEffect(refreshToken.intValue) {
        val manga = runApiCall { ApiClient.api.getManga(mangaId) }
        // A successful load also fills the shared cache, so other screens can find this manga by
        // id without calling again.
        if (manga is LoadState.Success) AppCache.mangaById[mangaId] = manga.data
        if (manga is LoadState.AuthRequired) onAuthRequired()
        // The state is set after the auth callback, so the screen switches to the error/login view
        // even when auth is required.
        mangaState.value = manga
        // The chapters load separately from the manga itself. A failed chapter call does not block
        // the page from rendering.
        updateMangaDetailChapterItems(runApiCall { loadMangaDetailChapters(mangaId) }, chapterItems)
        // Downloaded keys are rebuilt from the offline record in the same "index|slug" form the
        // rows and the dialog use. With no record, the set becomes empty.
        downloadedChapterKeys.value = mangaDetailOfflineRecord(context, mangaId)?.chapters.orEmpty().map { "${it.index}|${it.chapterSlug}" }.toSet()
        topDonorsState.value = runApiCall { loadMangaDetailTopDonors(mangaId) }
        // The pull indicator stops here, even though the account calls below may still be running.
        refreshing.value = false
        // The rest belongs to the account; without a session there is nothing to ask for.
        if (SessionStore.authToken == null) return@LaunchedEffect
        val me = runApiCall { mangaDetailMeResult() }
        // When the account call asks for login, the library, bookmark and history steps below are
        // skipped entirely.
        if (me is LoadState.AuthRequired) { onAuthRequired(); return@LaunchedEffect }
        if (me is LoadState.Success) { meState.value = me.data; AppCache.me = me.data }
        (runApiCall { mangaDetailLibraryResult() } as? LoadState.Success)?.data?.let { library ->
            libraryStatuses.value = library.statuses
            // The status is that of the library entry for this manga. It becomes an empty string
            // when the manga is not in the library, which is what the header reads as not saved.
            libraryStatus.value = library.items.firstOrNull { it.manga.id == mangaId }?.status.orEmpty()
        }
        (runApiCall { ApiClient.api.getBookmarks() } as? LoadState.Success)?.data?.let { bookmarks ->
            AppCache.bookmarks = bookmarks
            // Only a bookmark on the manga itself, with no chapter attached, counts as following.
            // A chapter bookmark leaves the switch off.
            isBookmarked.value = bookmarks.items.any { it.manga.id == mangaId && it.chapter == null }
        }
        // The reader keeps AppCache.history current, so the server is asked only when it is empty.
        val history = AppCache.history ?: (runApiCall { ApiClient.api.getHistory() } as? LoadState.Success)?.data?.also { AppCache.history = it }
        // The first history entry for this manga sets the checkpoint. With no entry, the
        // checkpoint keeps its initial values.
        history?.items?.firstOrNull { it.manga.id == mangaId }?.chapter?.let { last ->
            checkpointChapterId.intValue = last.chapterId
            checkpointIndex.value = last.index
            checkpointSlug.value = last.chapterSlug
        }
    }

    // Loading shows a spinner, Error and AuthRequired share one view, and only Success builds the
    // list.
    when (val state = mangaState.value) {
        is LoadState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        is LoadState.Error, is LoadState.AuthRequired -> Column(
            Modifier.fillMaxSize().padding(MvSpacing.lg),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // AuthRequired carries no message, so it falls back to the sign-in text. Error shows
            // the server's message.
            Text((state as? LoadState.Error)?.message ?: "Inicia sesion para ver este manga.", color = MaterialTheme.colorScheme.error)
            Spacer(Modifier.height(8.dp))
            // Retry goes through the same refresh token as a pull, so it reruns the whole loading
            // effect.
            Button(onClick = MangaDetailRetryAction(refreshing, refreshToken)) { Text("Reintentar") }
            TextButton(onClick = onBack) { Text("Volver") }
        }
        is LoadState.Success -> {
            val chapterList = chapterItems.value
            // The query is trimmed, so a search of only spaces counts as blank and shows every
            // chapter.
            val query = chapterSearch.value.trim()
            // Titles and labels match a substring ignoring case. The chapter number must equal the
            // query exactly, so "1" finds chapter 1 by number but not chapter 10.
            val filtered = if (query.isBlank()) chapterList else chapterList.filter {
                it.title.contains(query, true) || it.label.contains(query, true) || it.number == query
            }
            // This is a ceiling division with a floor of one page. For example, 120 matches give
            // (120 + 49) / 50 = 3 pages, and 0 matches still give 1 page, so the pager never shows
            // page 1 of 0.
            val totalPages = maxOf(1, (filtered.size + CHAPTERS_PER_PAGE - 1) / CHAPTERS_PER_PAGE)
            // Clamping keeps the page valid when a search shrinks the list. For example, a stored
            // page 3 with only 40 matches shows page 1, while the stored value itself is left as
            // it was.
            val currentPage = chapterPage.intValue.coerceIn(1, totalPages)
            // Page 3 of 120 matches skips the first 100 and shows the last 20.
            val pagedChapters = filtered.drop((currentPage - 1) * CHAPTERS_PER_PAGE).take(CHAPTERS_PER_PAGE)
            PullToRefreshBox(
                isRefreshing = refreshing.value,
                onRefresh = MangaDetailRefreshAction(refreshing, refreshToken),
                modifier = Modifier.fillMaxSize()
            ) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    content = MangaDetailLazyContent(
                        pagedChapters, meState.value?.user?.hasVip1 == true, state.data, onBack, meState, libraryStatus,
                        savingLibraryStatus, showSaveDialog, context, chapterList, selectedBulkDownloadKeys,
                        showBulkDownloadDialog, checkpointChapterId, checkpointIndex, checkpointSlug, onOpen,
                        synopsisExpanded, bookmarkMessage, detailTab, mangaCommentsLoaded, scope, onAuthRequired,
                        mangaCommentsPage, mangaCommentsState, mangaId, chapterSearch, chapterPage,
                        downloadingChapterKeys, unlockingChapterKeys, downloadedChapterKeys, pendingUnlockChapter,
                        pendingUnlockChapterKey, currentPage, totalPages, showDonateDialog, openUserProfile,
                        topDonorsState, mangaCommentDraft, mangaCommentSubmitting, mangaCommentError,
                        detailVisibleItemKeys, mangaReplyToId, mangaReplyDraft, mangaEditingCommentId, mangaEditDraft,
                        pendingDeleteDetailComment, mangaExpandedThreadIds
                    )
                )
            }
        }
    }

    // The save dialog lets the user pick a library status and, in the same dialog, turn
    // new-chapter notifications on or off.
    if (showSaveDialog.value) {
        AlertDialog(
            onDismissRequest = CloseSaveDialog(showSaveDialog),
            title = { Text("Guardar en biblioteca") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // The status map is filled only by the account calls in the loading effect.
                    // Without them, the dialog shows the sign-in hint instead of choices.
                    if (libraryStatuses.value.isEmpty()) Text("Inicia sesion para guardar este manga en tu biblioteca.")
                    // Each entry maps a status key to its label. The row and its radio button
                    // share one action, so tapping either saves that key.
                    libraryStatuses.value.forEach { (statusKey, label) ->
                        val select = MangaDetailSetLibraryStatusAction(statusKey, scope, savingLibraryStatus, onAuthRequired, mangaId, libraryStatus, showSaveDialog)
                        // Both the row and the radio button are disabled while a save is in
                        // flight, which keeps a second status from being sent at the same time.
                        Row(Modifier.fillMaxWidth().clickable(enabled = !savingLibraryStatus.value, onClick = select), verticalAlignment = Alignment.CenterVertically) {
                            RadioButton(selected = libraryStatus.value == statusKey, onClick = select, enabled = !savingLibraryStatus.value)
                            Text(label)
                        }
                    }
                    HorizontalDivider()
                    // The row and the switch each get a follow action over the same states.
                    // toggleFollow's own busy check also ignores a second tap that comes while one
                    // is running.
                    Row(
                        Modifier.fillMaxWidth().clickable(enabled = !bookmarkLoading.value, onClick = ToggleFollowAction(scope, bookmarkLoading, bookmarkMessage, isBookmarked, onAuthRequired, mangaId)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text("Notificar capitulos nuevos", Modifier.weight(1f))
                        Switch(
                            checked = isBookmarked.value,
                            onCheckedChange = ToggleFollowSwitch(scope, bookmarkLoading, bookmarkMessage, isBookmarked, onAuthRequired, mangaId),
                            enabled = !bookmarkLoading.value
                        )
                    }
                }
            },
            confirmButton = { TextButton(onClick = CloseSaveDialog(showSaveDialog)) { Text("Cerrar") } },
            dismissButton = {
                if (libraryStatus.value.isNotBlank()) {
                    // This button appears only when a status is set, since it clears the status
                    // and closes the dialog.
                    TextButton(
                        onClick = ClearLibraryStatus(scope, savingLibraryStatus, onAuthRequired, mangaId, libraryStatus, showSaveDialog),
                        enabled = !savingLibraryStatus.value
                    ) { Text("Quitar de biblioteca") }
                }
            }
        )
    }

    // The unlock dialog shows while a chapter is pending. Clearing the pending chapter is what
    // dismisses it.
    pendingUnlockChapter.value?.let { chapter ->
        AlertDialog(
            onDismissRequest = ClearPendingUnlockChapter(pendingUnlockChapter),
            title = { Text("Desbloquear capitulo") },
            text = { Text("¿Desbloquear ${chapter.title.ifBlank { "el capitulo ${chapter.index}" }} por ${chapter.unlockCost}★? Tienes ${(meState.value ?: AppCache.me)?.user?.stars?.toInt() ?: 0}★.") },
            confirmButton = {
                TextButton(onClick = MangaDetailUnlockAction(chapter, pendingUnlockChapter, pendingUnlockChapterKey, scope, meState, context, onAuthRequired, unlockingChapterKeys, mangaId, chapterItems)) { Text("Desbloquear") }
            },
            dismissButton = { TextButton(onClick = ClearPendingUnlockChapter(pendingUnlockChapter)) { Text("Cancelar") } }
        )
    }

    if (showDonateDialog.value) {
        // Text that does not parse as a whole number, including an empty field, counts as 0, which
        // keeps the confirm button disabled.
        val amount = donateAmountInput.value.toIntOrNull() ?: 0
        AlertDialog(
            onDismissRequest = ClearDonateDialog(showDonateDialog, donateAmountInput),
            title = { Text("Donar estrellas") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text("Tienes ${(meState.value ?: AppCache.me)?.user?.stars?.toInt() ?: 0}★")
                    OutlinedTextField(
                        value = donateAmountInput.value,
                        onValueChange = DonateAmountFilter(donateAmountInput),
                        label = { Text("Cantidad") },
                        singleLine = true,
                        enabled = !donating.value
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        // The quick buttons overwrite the amount field with a fixed value. They
                        // are disabled during a donation, like the field.
                        for (quick in listOf(5, 10, 25, 50)) {
                            OutlinedButton(onClick = SetQuickDonateAmount(quick, donateAmountInput), enabled = !donating.value) { QuickDonateLabel(quick).invoke(this) }
                        }
                    }
                }
            },
            confirmButton = {
                Button(
                    onClick = DonateStarsAction(amount, context, scope, meState, onAuthRequired, donating, mangaId, showDonateDialog, donateAmountInput, topDonorsState),
                    enabled = amount > 0 && !donating.value
                ) { DonateButtonLabel(donating).invoke(this) }
            },
            dismissButton = { TextButton(onClick = ClearDonateDialog(showDonateDialog, donateAmountInput)) { Text("Cancelar") } }
        )
    }

    // Deleting a comment is confirmed first. The action receives the target captured here, not a
    // value read later.
    pendingDeleteDetailComment.value?.let { target ->
        AlertDialog(
            onDismissRequest = ClearPendingDeleteDetailComment(pendingDeleteDetailComment),
            title = { Text("Eliminar comentario") },
            text = { Text("¿Seguro que quieres eliminar este comentario?") },
            confirmButton = {
                TextButton(onClick = DeleteDetailCommentAction(target, pendingDeleteDetailComment, scope, mangaCommentSubmitting, onAuthRequired, mangaCommentError, mangaId, mangaCommentsState, mangaCommentsPage)) { Text("Eliminar") }
            },
            dismissButton = { TextButton(onClick = ClearPendingDeleteDetailComment(pendingDeleteDetailComment)) { Text("Cancelar") } }
        )
    }

    // The download dialog is drawn last so it sits above the rest. Its downloading flag is
    // remembered here, at the call site, rather than among the screen's states above.
    MangaDetailBulkDownloadDialog(scope, context, mangaId, chapterItems.value, onAuthRequired, remember { mutableStateOf(false) },
        selectedBulkDownloadKeys, showBulkDownloadDialog, downloadedChapterKeys, downloadingChapterKeys, mangaState)
}

// Every page of the chapter list, in the order the server gives.
internal suspend fun loadMangaDetailChapters(mangaId: Int): ChaptersResponse {
    // The first call fetches page one. Each next call asks for the page after the one just
    // received, until the server reports there is no next page.
    var response = ApiClient.api.getMangaChapters(mangaId)
    val items = response.items.toMutableList()
    while (response.pagination.hasNext) {
        response = ApiClient.api.getMangaChapters(mangaId, page = response.pagination.page + 1)
        items += response.items
    }
    // The result is the last page's response with the gathered items put in. Its pagination
    // therefore describes the final page. For example, three pages of 50, 50 and 20 return 120
    // items with the third page's pagination.
    return response.copy(items = items)
}

/**
 * Loads one page of this manga's comments into the shared comments state. It marks the comments as
 * loaded only on success.
 */
internal fun loadMangaComments(
    scope: CoroutineScope,
    onAuthRequired: () -> Unit,
    mangaCommentsPage: MutableIntState,
    mangaCommentsState: MutableState<LoadState<ReaderCommentsResponse>>,
    mangaId: Int,
    mangaCommentsLoaded: MutableState<Boolean>,
    pageValue: Int
) {
    scope.launch {
        // Setting Loading first replaces the current page with the loading view while the request
        // runs.
        mangaCommentsState.value = LoadState.Loading
        val result = runApiCall { loadMangaCommentsResult(mangaId, pageValue) }
        mangaCommentsState.value = result
        when (result) {
            is LoadState.Success -> {
                // The page stored is the one the server reports, which can differ from pageValue
                // if the server adjusted it.
                mangaCommentsPage.intValue = result.data.pagination.page
                mangaCommentsLoaded.value = true
            }
            is LoadState.AuthRequired -> onAuthRequired()
            else -> Unit
        }
    }
}

/**
 * Sends a like toggle for one comment and patches only that comment in the shown list. The rest of
 * the page stays as it is.
 */
internal fun likeMangaComment(
    scope: CoroutineScope,
    onAuthRequired: () -> Unit,
    mangaId: Int,
    commentsStateDelegate: MutableState<LoadState<ReaderCommentsResponse>>,
    commentId: Int
) {
    scope.launch {
        when (val result = runApiCall { likeMangaCommentResult(mangaId, commentId) }) {
            is LoadState.Success -> {
                // The server's flag and count replace the local ones, replies included.
                val current = commentsStateDelegate.value as? LoadState.Success ?: return@launch
                commentsStateDelegate.value = LoadState.Success(current.data.copy(items = current.data.items.map {
                    if (it.id == commentId) it.copy(liked = result.data.liked, likeCount = result.data.likeCount) else it
                }))
            }
            is LoadState.AuthRequired -> onAuthRequired()
            else -> Unit
        }
    }
}

/**
 * Deletes a comment and replaces the shown page with the list the server returns. Errors go to the
 * comment error text.
 */
internal fun deleteDetailComment(
    scope: CoroutineScope,
    mangaCommentSubmittingState: MutableState<Boolean>,
    onAuthRequired: () -> Unit,
    mangaCommentErrorState: MutableState<String>,
    mangaId: Int,
    mangaCommentsState: MutableState<LoadState<ReaderCommentsResponse>>,
    mangaCommentsPageState: MutableIntState,
    target: ReaderCommentItem
) {
    scope.launch {
        // The submitting flag is set first and cleared after every outcome at the end. The error
        // is cleared so an earlier message does not stay up.
        mangaCommentSubmittingState.value = true
        mangaCommentErrorState.value = ""
        when (val result = runApiCall { deleteDetailCommentResult(mangaId, target) }) {
            is LoadState.Success -> {
                mangaCommentsState.value = result
                // The page number is taken from the returned list, which keeps the pager in step
                // if the deletion changed the page count.
                mangaCommentsPageState.intValue = result.data.pagination.page
            }
            is LoadState.AuthRequired -> onAuthRequired()
            is LoadState.Error -> mangaCommentErrorState.value = result.message
            is LoadState.Loading -> Unit
        }
        mangaCommentSubmittingState.value = false
    }
}

/**
 * Saves a library status for this manga and closes the save dialog only on success.
 */
internal fun setMangaLibraryStatus(
    scope: CoroutineScope,
    savingLibraryStatusState: MutableState<Boolean>,
    onAuthRequired: () -> Unit,
    mangaId: Int,
    libraryStatusState: MutableState<String>,
    showSaveDialogState: MutableState<Boolean>,
    status: String
) {
    scope.launch {
        savingLibraryStatusState.value = true
        when (val result = runApiCall { setMangaLibraryStatusResult(mangaId, status) }) {
            is LoadState.Success -> {
                // The stored status is what the server returns, not the requested one. An error
                // leaves both the old status and the open dialog in place.
                libraryStatusState.value = result.data.status
                showSaveDialogState.value = false
            }
            is LoadState.AuthRequired -> onAuthRequired()
            else -> Unit
        }
        // The saving flag is cleared after any outcome, which re-enables the dialog's rows.
        savingLibraryStatusState.value = false
    }
}

internal fun toggleFollow(
    scope: CoroutineScope,
    bookmarkLoadingState: MutableState<Boolean>,
    bookmarkMessageState: MutableState<String?>,
    isBookmarkedState: MutableState<Boolean>,
    onAuthRequired: () -> Unit,
    mangaId: Int
) {
    // This guard drops a tap that arrives while a toggle is running, before any coroutine starts.
    if (bookmarkLoadingState.value) return
    scope.launch {
        bookmarkLoadingState.value = true
        // The direction is chosen from the current switch state: a followed manga sends "remove"
        // and one that is not followed sends "add".
        when (val result = runApiCall { toggleFollowResult(mangaId, if (isBookmarkedState.value) "remove" else "add") }) {
            is LoadState.Success -> {
                // The switch takes the server's answer, so it ends in the real state even if it
                // differs from the requested one.
                isBookmarkedState.value = result.data.bookmarked
                // The cached list no longer matches; the next screen that needs it asks again.
                AppCache.bookmarks = null
                bookmarkMessageState.value = if (result.data.bookmarked) "Te avisaremos de los capitulos nuevos." else "Ya no recibiras avisos de este manga."
            }
            is LoadState.AuthRequired -> onAuthRequired()
            is LoadState.Error -> bookmarkMessageState.value = result.message
            is LoadState.Loading -> Unit
        }
        bookmarkLoadingState.value = false
    }
}

/**
 * Unlocks one chapter with stars or points. It marks the chapter as unlocking, updates the
 * balance, and reloads the chapters when the unlock succeeds.
 */
internal fun unlockChapterWithConfirm(
    scope: CoroutineScope,
    meState: MutableState<AuthMeResponse?>,
    context: Context,
    onAuthRequired: () -> Unit,
    unlockingChapterKeysState: MutableState<Set<String>>,
    mangaId: Int,
    chapterItemsState: MutableState<List<ChapterItem>>,
    chapter: ChapterItem,
    unlockKey: String?
) {
    // Without a given key, the chapter's own "index|slug" key is used. For example, index 4 with
    // slug "c4" gives "4|c4".
    val key = unlockKey ?: "${chapter.index}|${chapter.chapterSlug}"
    scope.launch {
        // Adding the key to the set is what disables that row's unlock button until the call ends.
        // Other rows stay usable.
        unlockingChapterKeysState.value = unlockingChapterKeysState.value + key
        when (val result = runApiCall { unlockChapterResult(mangaId, chapter) }) {
            is LoadState.Success -> {
                // The answer carries the balance left, so the header shows it without asking again.
                (meState.value ?: AppCache.me)?.let { me ->
                    val updated = me.copy(user = me.user.copy(points = result.data.points, stars = result.data.stars))
                    meState.value = updated
                    AppCache.me = updated
                }
                // A Success whose data says not unlocked still updates the balance and shows the
                // message, but it leaves the chapter list alone.
                if (result.data.unlocked) {
                    updateMangaDetailChapterItems(runApiCall { loadMangaDetailChapters(mangaId) }, chapterItemsState)
                }
                // A blank server message falls back to a local text chosen by the unlocked flag.
                Toast.makeText(context, result.data.message.ifBlank { if (result.data.unlocked) "Capitulo desbloqueado." else "No se pudo desbloquear." }, Toast.LENGTH_LONG).show()
            }
            is LoadState.AuthRequired -> onAuthRequired()
            is LoadState.Error -> Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
            is LoadState.Loading -> Unit
        }
        // The key is removed after every outcome, so the button never stays disabled.
        unlockingChapterKeysState.value = unlockingChapterKeysState.value - key
    }
}

/**
 * Donates stars to this manga and, when the donation succeeds, refreshes the top donors and the
 * account balance.
 */
internal fun donateStarsWithConfirm(
    context: Context,
    scope: CoroutineScope,
    meState: MutableState<AuthMeResponse?>,
    onAuthRequired: () -> Unit,
    donatingState: MutableState<Boolean>,
    mangaId: Int,
    showDonateDialogState: MutableState<Boolean>,
    donateAmountInputState: MutableState<String>,
    topDonorsState: MutableState<LoadState<TopDonorsResponse>>,
    donateAmount: Int
) {
    // A second tap while a donation is running returns here without sending another request.
    if (donatingState.value) return
    scope.launch {
        donatingState.value = true
        when (val result = runApiCall { donateStarsResult(mangaId, donateAmount) }) {
            is LoadState.Success -> {
                // The message toast shows whenever the call itself succeeds, even if the donation
                // was refused. The dialog closes only when success is true.
                Toast.makeText(context, result.data.message.ifBlank { "Gracias por tu donacion." }, Toast.LENGTH_LONG).show()
                if (result.data.success) {
                    showDonateDialogState.value = false
                    donateAmountInputState.value = ""
                    // The donor ranking and the account are fetched again so that the new position
                    // and the reduced balance show. A failed account fetch leaves the old balance
                    // in place.
                    topDonorsState.value = runApiCall { fetchMangaTopDonors(mangaId) }
                    (runApiCall { mangaDetailMeResult() } as? LoadState.Success)?.data?.let { meState.value = it; AppCache.me = it }
                }
            }
            is LoadState.AuthRequired -> onAuthRequired()
            is LoadState.Error -> Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
            is LoadState.Loading -> Unit
        }
        // The busy flag is cleared after any outcome, which re-enables the field, the quick
        // buttons and confirm.
        donatingState.value = false
    }
}

/**
 * Opens the URL in a Custom Tab built with default options, which keeps the user inside the app's
 * task.
 */
internal fun openInAppBrowser(context: Context, url: String) {
    CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url))
}

@Composable
internal fun MangaDetailHeroHeader(
    manga: MangaItem,
    me: AuthMeResponse?,
    isSaved: Boolean,
    isSavingLibraryStatus: Boolean,
    onBack: () -> Unit,
    onShowSaveDialog: () -> Unit,
    onOpenStore: () -> Unit,
    onOpenBulkDownload: (() -> Unit)?,
    showBalance: Boolean
) {
    // The header stacks a back row, the cover with its details, and a wrapping row of action
    // buttons.
    Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = "Volver") }
            Spacer(Modifier.weight(1f))
            // The balance shows only when the caller allows it and the account has a positive id.
            if (showBalance && me != null && me.user.id > 0) {
                Text("${me.user.stars.toInt()}★  ·  ${me.user.points.toInt()} monedas", style = MaterialTheme.typography.labelMedium)
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            AsyncImage(
                model = manga.cover,
                contentDescription = manga.title,
                contentScale = ContentScale.Crop,
                modifier = Modifier.width(110.dp).height(160.dp).clip(MvShapes.medium)
            )
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(manga.title, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                // Blank fields are dropped before joining. For example, status "En curso", origin
                // "" and type "Manga" give "En curso · Manga" with no empty separator.
                Text(listOf(manga.status, manga.origin, manga.chapterType).filter { it.isNotBlank() }.joinToString(" · "), style = MaterialTheme.typography.bodySmall)
                Text("${manga.views} vistas", style = MaterialTheme.typography.bodySmall)
                if (manga.latestChapterTitle.isNotBlank()) Text(manga.latestChapterTitle, style = MaterialTheme.typography.bodySmall)
            }
        }
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The save button is disabled while a status is being saved. Its label only tells
            // whether the manga is already in the library.
            Button(onClick = onShowSaveDialog, enabled = !isSavingLibraryStatus) { Text(if (isSaved) "En biblioteca" else "Guardar") }
            OutlinedButton(onClick = onOpenStore) { Text("Tienda") }
            // Passing null for the download callback hides the download button completely.
            if (onOpenBulkDownload != null) OutlinedButton(onClick = onOpenBulkDownload) { Text("Descargar") }
        }
    }
}

/**
 * Picks which chapter the read button opens: the checkpoint first, then the latest chapter given,
 * and otherwise a toast saying there are no chapters.
 */
internal class MangaDetailChapterButtonClick(
    private val hasRealCheckpoint: Boolean,
    private val onOpenChapter: (Int?, String?) -> Unit,
    private val latestChapter: ChapterItem?,
    private val context: Context,
    private val checkpointIndex: MutableState<Int?>,
    private val checkpointSlug: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        if (hasRealCheckpoint) {
            // A blank slug is sent as null, so the opener falls back to the index alone.
            onOpenChapter(checkpointIndex.value, checkpointSlug.value?.ifBlank { null })
        } else if (latestChapter != null) {
            onOpenChapter(latestChapter.index, latestChapter.chapterSlug.ifBlank { null })
        } else {
            Toast.makeText(context, "Este manga aun no tiene capitulos.", Toast.LENGTH_SHORT).show()
        }
    }
}

@Composable
internal fun MangaDetailChapterButtonLabel(hasRealCheckpoint: Boolean) {
    // Without a checkpoint the button opens the highest index, which is the first chapter.
    Text(if (hasRealCheckpoint) "Continuar leyendo" else "Leer primer capitulo")
}

/**
 * The genre id serves as the stable key for genre chips in a lazy list.
 */
internal fun genreKey(genre: GenreItem): Any = genre.id

@Composable
internal fun genreItemContent(genres: List<GenreItem>, index: Int) {
    // The chip has no tap action. It only shows the genre name.
    AssistChip(onClick = NoOpAction, label = { Text(genres[index].name) })
}

/**
 * Fills a chapter card: the title, a line of status notes, and an unlock button for locked
 * chapters.
 */
@Composable
internal fun ColumnScope.ChapterItemCardContent(
    ch: ChapterItem,
    downloading: Boolean,
    downloaded: Boolean,
    isCheckpoint: Boolean,
    key: String,
    unlocking: Boolean,
    pendingUnlockChapter: MutableState<ChapterItem?>,
    pendingUnlockChapterKey: MutableState<String?>
) {
    Row(Modifier.fillMaxWidth().padding(MvSpacing.md), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            // The title falls back to the label and then to "Capitulo N". Unread chapters are
            // drawn semi-bold, so they stand out.
            Text(ch.title.ifBlank { ch.label.ifBlank { "Capitulo ${ch.index}" } }, fontWeight = if (ch.isRead) FontWeight.Normal else FontWeight.SemiBold)
            // Empty entries are dropped. For example, a read chapter with a date that is
            // downloading shows "date · Leido · Descargando...".
            val notes = listOfNotNull(
                ch.date.ifBlank { null },
                "Leido".takeIf { ch.isRead },
                "Ultimo leido".takeIf { isCheckpoint },
                "Descargando...".takeIf { downloading },
                "Descargado".takeIf { downloaded && !downloading }
            )
            if (notes.isNotEmpty()) Text(notes.joinToString(" · "), style = MaterialTheme.typography.bodySmall)
        }
        if (ch.isLocked) {
            // The button is disabled while this chapter's key is in the unlocking set.
            Button(
                onClick = UnlockChapterAction(ch, key, pendingUnlockChapter, pendingUnlockChapterKey),
                enabled = !unlocking
            ) { UnlockButtonLabel(unlocking, ch).invoke(this) }
        }
    }
}

@Composable
internal fun DetailSectionDivider() {
    HorizontalDivider(Modifier.padding(horizontal = 12.dp))
}

@Composable
internal fun EmptyListCard(text: String) {
    Card(Modifier.fillMaxWidth().padding(horizontal = 12.dp), shape = MvShapes.medium) {
        Text(text, Modifier.padding(MvSpacing.lg), style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
internal fun LoadingCard(text: String) {
    Row(Modifier.fillMaxWidth().padding(MvSpacing.lg), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
        Spacer(Modifier.width(8.dp))
        Text(text)
    }
}

@Composable
internal fun CommentsAuthPrompt() {
    EmptyListCard("Inicia sesion para ver y escribir comentarios.")
}

@Composable
internal fun CommentsFooter(
    response: ReaderCommentsResponse,
    commentsPage: MutableIntState,
    scope: CoroutineScope,
    onAuthRequired: () -> Unit,
    commentsState: MutableState<LoadState<ReaderCommentsResponse>>,
    mangaId: Int,
    commentsLoaded: MutableState<Boolean>
) {
    // One page needs no pager.
    if (response.pagination.totalPages <= 1) return
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Previous is disabled on page 1, and next is disabled on the last page, so the page never
        // leaves the range from 1 to totalPages.
        Button(onClick = PreviousCommentPageAction(commentsPage, scope, onAuthRequired, commentsState, mangaId, commentsLoaded), enabled = commentsPage.intValue > 1, content = previousPageButtonContent)
        Text("Pagina ${commentsPage.intValue} / ${response.pagination.totalPages}", style = MaterialTheme.typography.bodySmall)
        Button(onClick = NextCommentPageAction(response, commentsPage, scope, onAuthRequired, commentsState, mangaId, commentsLoaded), enabled = commentsPage.intValue < response.pagination.totalPages, content = nextPageButtonContent)
    }
}

@Composable
internal fun TopDonorsSection(topDonors: LoadState<TopDonorsResponse>, onOpenUserProfile: (Int) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Top donantes", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        when (topDonors) {
            is LoadState.Loading -> LoadingCard("Cargando donantes...")
            is LoadState.Error -> Text(topDonors.message, color = MaterialTheme.colorScheme.error)
            is LoadState.AuthRequired -> CommentsAuthPrompt()
            is LoadState.Success -> {
                // An empty list shows a note instead of cards.
                if (topDonors.data.items.isEmpty()) EmptyListCard("Aun nadie ha donado estrellas a este manga.")
                topDonors.data.items.forEachIndexed { position, donor ->
                    Card(Modifier.fillMaxWidth().clickable { onOpenUserProfile(donor.id) }, shape = MvShapes.medium) {
                        Row(Modifier.padding(MvSpacing.md), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                            // The rank is one-based: the first item shows "#1".
                            Text("#${position + 1}", fontWeight = FontWeight.Bold)
                            Box(Modifier.size(40.dp)) {
                                // The avatar is padded 4 dp inside the 40 dp box, so the frame
                                // image drawn after it on the same box surrounds the avatar rather
                                // than covering its middle.
                                AsyncImage(
                                    model = donor.avatar,
                                    contentDescription = donor.displayName,
                                    contentScale = ContentScale.Crop,
                                    onSuccess = TopDonorsSuccessDrawableStart,
                                    modifier = Modifier.padding(4.dp).matchParentSize().clip(CircleShape)
                                )
                                // The frame layer is drawn only when the donor has a frame URL.
                                if (donor.frameUrl.isNotBlank()) {
                                    AsyncImage(model = donor.frameUrl, contentDescription = null, onSuccess = TopDonorsNestedSuccessDrawableStart, modifier = Modifier.matchParentSize())
                                }
                            }
                            Column(Modifier.weight(1f)) {
                                // The display name falls back to the username when it is blank.
                                Text(donor.displayName.ifBlank { donor.username }, fontWeight = FontWeight.SemiBold)
                                Text("${donor.supportedChapters} capitulos apoyados", style = MaterialTheme.typography.bodySmall)
                            }
                            Text("${donor.donatedStars}★", fontWeight = FontWeight.Bold)
                        }
                    }
                }
            }
        }
    }
}

internal val previousPageButtonContent: @Composable RowScope.() -> Unit = { Text("Anterior") }

internal val nextPageButtonContent: @Composable RowScope.() -> Unit = { Text("Siguiente") }

internal val donateButtonContent: @Composable RowScope.() -> Unit = { Text("Donar estrellas") }

// State reads and writes of the detail screen's state.
internal fun readMe(state: MutableState<AuthMeResponse?>): AuthMeResponse? = state.value
internal fun readLibraryStatus(state: MutableState<String>): String = state.value
internal fun readSavingLibraryStatus(state: MutableState<Boolean>): Boolean = state.value
/**
 * A null message reads as an empty string, so callers can test it with isBlank or isEmpty.
 */
internal fun MangaDetailBookmarkMessageValue(state: MutableState<String?>): String = state.value.orEmpty()
internal fun getDetailTab(state: MutableIntState): Int = state.intValue
internal fun setDetailTab(state: MutableIntState, value: Int) { state.intValue = value }
internal fun MangaDetailMangaCommentsLoadedValue(state: MutableState<Boolean>): Boolean = state.value
internal fun getChapterSearch(state: MutableState<String>): String = state.value
internal fun setChapterSearch(state: MutableState<String>, value: String) { state.value = value }
internal fun setChapterPage(state: MutableIntState, value: Int) { state.intValue = value }
internal fun readTopDonorsState(state: MutableState<LoadState<TopDonorsResponse>>): LoadState<TopDonorsResponse> = state.value
internal fun readMangaCommentsPage(state: MutableIntState): Int = state.intValue
internal fun readCommentsPage(state: MutableIntState): Int = state.intValue
internal fun setPendingUnlockChapter(pendingUnlockChapterState: MutableState<ChapterItem?>, value: ChapterItem?) { pendingUnlockChapterState.value = value }
internal fun pendingUnlockChapterKey(pendingUnlockChapterKeyState: MutableState<String?>): String? = pendingUnlockChapterKeyState.value
internal fun writeMangaCommentDraft(state: MutableState<String>, value: String) { state.value = value }
internal fun readMangaCommentError(state: MutableState<String>): String = state.value
internal fun writeMangaCommentError(state: MutableState<String>, value: String) { state.value = value }
internal fun getMangaEditDraft(state: MutableState<String>): String = state.value
internal fun setMangaEditDraft(state: MutableState<String>, value: String) { state.value = value }
internal fun setMangaEditingCommentId(state: MutableState<Int?>, value: Int?) { state.value = value }
internal fun getMangaReplyToId(state: MutableState<Int?>): Int? = state.value
internal fun setMangaReplyToId(state: MutableState<Int?>, value: Int?) { state.value = value }
internal fun setMangaReplyDraft(state: MutableState<String>, value: String) { state.value = value }
internal fun setMangaPendingDeleteDetailComment(state: MutableState<ReaderCommentItem?>, value: ReaderCommentItem?) { state.value = value }
internal fun getMangaCommentSubmitting(state: MutableState<Boolean>): Boolean = state.value
internal fun setMangaCommentSubmitting(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun setMangaCommentError(state: MutableState<String>, value: String) { state.value = value }
internal fun setMangaCommentsState(state: MutableState<LoadState<ReaderCommentsResponse>>, value: LoadState<ReaderCommentsResponse>) { state.value = value }
internal fun setMangaCommentsPage(state: MutableIntState, value: Int) { state.intValue = value }
internal fun getMangaExpandedThreadIds(state: MutableState<Set<Int>>): Set<Int> = state.value
internal fun setMangaExpandedThreadIds(state: MutableState<Set<Int>>, value: Set<Int>) { state.value = value }
// Comment state shared in name with the reader's comment list (the rest lives in ReaderScreen.kt).
internal fun setReplyDraft(state: MutableState<String>, value: String) { state.value = value }
/**
 * These take the holders as parameters and keep nothing themselves, so the same function serves
 * any screen's states of that type.
 */
internal fun readReplyToId(state: MutableState<Int?>): Int? = state.value
internal fun setReplyToId(state: MutableState<Int?>, value: Int?) { state.value = value }
internal fun setEditingCommentId(state: MutableState<Int?>, value: Int?) { state.value = value }
internal fun setEditDraft(state: MutableState<String>, value: String) { state.value = value }
internal fun isCommentSubmitting(state: MutableState<Boolean>): Boolean = state.value
internal fun setCommentsLoaded(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun readExpandedThreadIds(state: MutableState<Set<Int>>): Set<Int> = state.value
internal fun setExpandedThreadIds(state: MutableState<Set<Int>>, value: Set<Int>) { state.value = value }
