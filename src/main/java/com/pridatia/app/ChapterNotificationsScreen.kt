/*
 * Loads the bookmarks once and reduces them to one row per manga that has a known latest update,
 * sorted newest first. A row is marked new when that update is newer than the timestamp
 * ChapterUpdateStore holds for the manga. Without a stored token, no request is made and the
 * sign-in prompt shows. A refused session calls actions and then shows the same prompt. The single
 * LoadState in updatesState chooses what the body shows under the fixed header: a spinner, the
 * prompt, error text, empty text, or a lazy list of cover cards.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/**
 * The followed mangas with a known latest chapter, newest first; the flag tells whether that
 * chapter is newer than the one last seen here (ChapterUpdateStore).
 */
@Composable
internal fun ChapterNotificationsScreen(onBack: () -> Unit, onOpen: (Int) -> Unit, actions: () -> Unit) {
    // Used to read seen timestamps from ChapterUpdateStore and handed to each row's open action.
    val context = LocalContext.current
    // Each entry is (bookmark, latest update timestamp, isNew). The screen starts in Loading, so
    // the spinner shows until the effect finishes.
    val updatesState = remember { mutableStateOf<LoadState<List<Triple<BookmarkItemResponse, Long, Boolean>>>>(LoadState.Loading) }
    // Keyed on Unit, so the load runs once each time the screen enters composition and not on
    // recomposition.
    LaunchedEffect(Unit) {
        // With a null or blank token, the screen skips the network and goes straight to the
        // sign-in prompt.
        if (SessionStore.authToken.isNullOrBlank()) {
            updatesState.value = LoadState.AuthRequired
            return@LaunchedEffect
        }
        // runApiCall turns 401/403 into AuthRequired and any other failure into Error with the
        // server's message.
        val state = runApiCall { chapterNotificationsBookmarks() }
        // actions runs only for AuthRequired, and it runs before the state is written.
        if (state is LoadState.AuthRequired) actions()
        // Example: bookmarks for manga 7 whole and at a chapter keep only the first entry. A manga
        // with latestUpdateTs 0 is dropped. A row with timestamp 200 against a stored 150 gets
        // isNew true. The else branch turns every result other than Success or Error into the
        // sign-in prompt.
        updatesState.value = when (state) {
            is LoadState.Success -> LoadState.Success(
                // One row per manga: a manga may be bookmarked whole and at a chapter.
                state.data.items
                    .distinctBy { it.manga.id }
                    .filter { it.manga.latestUpdateTs > 0L }
                    .sortedByDescending { it.manga.latestUpdateTs }
                    .map { Triple(it, it.manga.latestUpdateTs, it.manga.latestUpdateTs > ChapterUpdateStore.getSeenTs(context, it.manga.id)) }
            )
            is LoadState.Error -> state
            else -> LoadState.AuthRequired
        }
    }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.Default.ArrowBack, contentDescription = "Volver") }
            Text("Notificaciones de capitulos", style = MaterialTheme.typography.titleLarge)
        }
        // Binding the value to a val lets each branch smart-cast and read its own data or message.
        when (val state = updatesState.value) {
            is LoadState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            is LoadState.AuthRequired -> Text("Inicia sesion para ver tus notificaciones.", Modifier.padding(16.dp))
            is LoadState.Error -> Text(state.message, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error)
            is LoadState.Success -> if (state.data.isEmpty()) {
                // Shown when nothing survives the filtering, for example when every bookmark lacks
                // an update timestamp.
                Text("No hay capitulos nuevos en tus marcadores.", Modifier.padding(16.dp))
            } else {
                LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // After the distinctBy above, no manga id appears in more than one row.
                    items(state.data, key = ChapterNotificationsMangaId) { (item, latestTs, isNew) ->
                        val manga = item.manga
                        // The subtitle uses the latest chapter title, then the latestUpdate text,
                        // then "Nuevo capitulo". The "Nuevo: " prefix is added only for new rows,
                        // so a new row with a blank chapter title and latestUpdate "ayer" reads
                        // "Nuevo: ayer".
                        MangaCoverCard(
                            title = manga.title,
                            cover = manga.cover,
                            onClick = ChapterNotificationsOpen(context, item, latestTs, onOpen),
                            subtitle = (if (isNew) "Nuevo: " else "") +
                                manga.latestChapterTitle.ifBlank { manga.latestUpdate.ifBlank { "Nuevo capitulo" } }
                        )
                    }
                }
            }
        }
    }
}
