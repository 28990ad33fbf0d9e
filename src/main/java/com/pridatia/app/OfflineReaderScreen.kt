package com.pridatia.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import java.io.File

@Composable
internal fun OfflineReaderScreen(mangaId: Int, chapterIndex: Int, chapterSlug: String?, onBack: () -> Unit) {
    val context = LocalContext.current
    // Only the device is read here, so the chapter opens with no network.
    val chapter = remember(mangaId, chapterIndex, chapterSlug) {
        OfflineReaderStore.getChapter(context, mangaId, chapterIndex, chapterSlug)
    }
    Column(Modifier.fillMaxSize()) {
        OfflineTopBar(chapter?.title?.ifBlank { null } ?: "Capitulo $chapterIndex", onBack)
        if (chapter == null) {
            Text("Este capitulo no esta descargado.", modifier = Modifier.padding(MvSpacing.lg))
            return@Column
        }
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = MvSpacing.lg),
            verticalArrangement = Arrangement.spacedBy(if (chapter.contentType == "novela") MvSpacing.md else 0.dp)) {
            if (chapter.contentType == "novela") {
                item {
                    Text(chapter.text.ifBlank { stripHtmlTags(chapter.html) }, modifier = Modifier.padding(MvSpacing.lg),
                        style = MaterialTheme.typography.bodyLarge)
                }
            }
            val files = if (chapter.contentType == "novela") chapter.images else chapter.pages
            itemsIndexed(files) { index, path ->
                val file = File(path)
                if (file.exists()) {
                    // A sliver of height until the picture loads, as in the reader (ReaderPageImage).
                    AsyncImage(model = file, contentDescription = "Pagina ${index + 1} de ${files.size}",
                        modifier = Modifier.fillMaxWidth().heightIn(min = 1.dp), contentScale = ContentScale.FillWidth)
                } else {
                    Text("Pagina ${index + 1} no encontrada en el dispositivo.", modifier = Modifier.padding(MvSpacing.lg),
                        color = MaterialTheme.colorScheme.error)
                }
            }
        }
    }
}
