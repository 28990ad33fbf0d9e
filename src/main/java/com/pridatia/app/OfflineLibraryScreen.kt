package com.pridatia.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

@Composable
internal fun OfflineLibraryScreen(onBack: () -> Unit, onOpen: (Int) -> Unit) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // Read from disk on entry; a delete reads it again.
    val mangas = remember { mutableStateOf(OfflineReaderStore.listMangas(context)) }
    val pendingDeleteManga = remember { mutableStateOf<OfflineMangaRecord?>(null) }
    Column(Modifier.fillMaxSize()) {
        OfflineTopBar("Biblioteca offline", onBack)
        val items = mangas.value
        if (items.isEmpty()) {
            Text("No hay capitulos descargados.", modifier = Modifier.padding(MvSpacing.lg),
                color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        LazyColumn(contentPadding = PaddingValues(MvSpacing.md), verticalArrangement = Arrangement.spacedBy(MvSpacing.sm)) {
            items(items.size, key = ItemKeyLambda({ it.mangaId }, items), contentType = ItemContentTypeLambda({ "offline_manga" }, items)) {
                OfflineLibraryItemContent(items, density, context, onOpen, pendingDeleteManga)(this, it)
            }
        }
    }
    val target = pendingDeleteManga.value
    if (target != null) {
        AlertDialog(
            onDismissRequest = { pendingDeleteManga.value = null },
            title = { Text("Eliminar descargas") },
            text = { Text("Se borraran los capitulos descargados de ${target.title.ifBlank { "Manga ${target.mangaId}" }}.") },
            confirmButton = {
                TextButton(onClick = {
                    OfflineReaderStore.removeManga(context, target.mangaId)
                    pendingDeleteManga.value = null
                    mangas.value = OfflineReaderStore.listMangas(context)
                }) { Text("Eliminar") }
            },
            dismissButton = { TextButton(onClick = { pendingDeleteManga.value = null }) { Text("Cancelar") } }
        )
    }
}

/**
 * Back arrow and title shared by the three offline screens.
 */
@Composable
internal fun OfflineTopBar(title: String, onBack: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = MvSpacing.xs, vertical = MvSpacing.xs), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) { Icon(Icons.Rounded.ArrowBack, contentDescription = "Volver") }
        Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold, maxLines = 1,
            overflow = TextOverflow.Ellipsis)
    }
}
