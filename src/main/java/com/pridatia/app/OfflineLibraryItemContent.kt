/*
 * Draws one entry of the offline library list: the cover, the title, how many chapters are
 * downloaded and the most recently saved chapter for the record at a given index. Opening a manga
 * passes its id to onOpenManga. Deleting only writes the record into the shared pendingDeleteManga
 * state, so whatever watches that state must confirm and remove it. The cover is loaded with a
 * Coil request sized to the pixel size of its 66×92 dp slot.
 */
package com.pridatia.app

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import java.io.File

// Card for one saved manga in the offline library list.
class OfflineLibraryItemContent(val items: List<OfflineMangaRecord>, val density: Density,
	val context: Context, val onOpenManga: (Int) -> Unit, val pendingDeleteManga: MutableState<OfflineMangaRecord?>) {

	/**
	 * The index must fall within items, or the items[index] lookup throws.
	 */
	@Composable
	operator fun invoke(scope: LazyItemScope, index: Int) {
		val record = items[index]
		// Picks the chapter with the largest savedAt, so with savedAt values 100 and 250 the 250
		// chapter wins. It is null when there are no chapters, which hides the "Ultimo" line.
		val lastChapter = record.chapters.maxByOrNull { it.savedAt }
		Card(
			modifier = Modifier.fillMaxWidth(),
			shape = RoundedCornerShape(16.dp),
			colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
			border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = 0.2f))
		) {
			Row(modifier = Modifier.fillMaxWidth().padding(10.dp), horizontalArrangement = Arrangement.spacedBy(10.dp),
				verticalAlignment = Alignment.CenterVertically) {
				// A blank coverPath gives null without a File being built. A path whose file is
				// missing falls through to the logo placeholder.
				val cover = record.coverPath.takeIf { it.isNotBlank() }?.let(::File)
				if (cover != null && cover.exists()) {
					// Converts the slot size to pixels so Coil decodes at display size. At density
					// 2.0 this gives 132 by 184 pixels.
					val widthPx = with(density) { 66.dp.roundToPx() }
					val heightPx = with(density) { 92.dp.roundToPx() }
					// Keyed on path and pixel size, so the request is rebuilt only when one of
					// those changes and not on every recomposition.
					val coil = remember(cover.path, widthPx, heightPx) {
						ImageRequest.Builder(context).data(cover).size(widthPx, heightPx).crossfade(false).build()
					}
					AsyncImage(model = coil, contentDescription = record.title,
						modifier = Modifier.size(66.dp, 92.dp).clip(RoundedCornerShape(10.dp)), contentScale = ContentScale.Crop)
				} else {
					Image(painterResource(R.drawable.manga_crab_logo), contentDescription = "Sin portada",
						modifier = Modifier.size(66.dp, 92.dp).clip(RoundedCornerShape(10.dp)))
				}
				Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp),
					horizontalAlignment = Alignment.Start) {
					// A blank title falls back to the id, so id 42 shows "Manga 42".
					val title = record.title.ifBlank { "Manga ${record.mangaId}" }
					Text(title, style = MaterialTheme.typography.titleSmall, maxLines = 2,
						fontWeight = FontWeight.SemiBold, overflow = TextOverflow.Ellipsis)
					Text("${record.chapters.size} capitulo(s) descargados", style = MaterialTheme.typography.bodySmall,
						color = MaterialTheme.colorScheme.onSurfaceVariant)
					if (lastChapter != null) {
						// A blank chapter title falls back to its index, for example "Capitulo 3".
						val chapterTitle = lastChapter.title.ifBlank { "Capitulo ${lastChapter.index}" }
						Text("Ultimo: $chapterTitle", style = MaterialTheme.typography.bodySmall,
							color = MaterialTheme.colorScheme.onSurfaceVariant,
							maxLines = 1, overflow = TextOverflow.Ellipsis)
					}
				}
				Button(onClick = openMangaClick(onOpenManga, record)) { Text("Abrir") }
				TextButton(onClick = deleteMangaClick(record, pendingDeleteManga)) { Text("Eliminar") }
			}
		}
	}

	private fun openMangaClick(onOpenManga: (Int) -> Unit, record: OfflineMangaRecord): () -> Unit {
		// Captures this row's record, so the click reports its mangaId rather than an index.
		return { onOpenManga(record.mangaId) }
	}

	private fun deleteMangaClick(record: OfflineMangaRecord, pendingDeleteManga: MutableState<OfflineMangaRecord?>): () -> Unit {
		// Sets the pending state only. Nothing is deleted here.
		return { pendingDeleteManga.value = record }
	}
}
