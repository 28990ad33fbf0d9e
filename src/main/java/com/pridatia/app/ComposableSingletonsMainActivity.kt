@file:Suppress("ktlint", "detekt")

package com.pridatia.app

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Composable lambdas of MainActivity, created once and reused across recompositions.
 */
internal object ComposableSingletonsMainActivity {
    /**
     * Each field wraps one stateless content block in a composable lambda, built once when this
     * object is first loaded and shared by every later composition.
     */
    // Heading above the library's tabs.
    internal val libraryTitle: @Composable LazyItemScope.() -> Unit = {
        Text("Mi biblioteca", style = MaterialTheme.typography.headlineSmall, modifier = Modifier.padding(16.dp))
    }

    // Titles of the detail screen's tabs: chapters, stars (top donors), comments.
    internal val chaptersTabTitle: @Composable () -> Unit = { Text("Capitulos") }

    internal val starsTabTitle: @Composable () -> Unit = { Text("Estrellas") }

    internal val commentsTabTitle: @Composable () -> Unit = { Text("Comentarios") }

    // Label and icon of the chapter search field.
    internal val chapterSearchLabel: @Composable () -> Unit = { Text("Buscar capitulo") }

    internal val chapterSearchIcon: @Composable () -> Unit = { Icon(Icons.Rounded.Search, contentDescription = null) }

    // Inline comment editor and reply box: placeholders and button labels.
    internal val editCommentPlaceholder: @Composable () -> Unit = { Text("Edita tu comentario") }

    internal val editCancelLabel: @Composable RowScope.() -> Unit = { Text("Cancelar") }

    internal val editSaveLabel: @Composable RowScope.() -> Unit = { Text("Guardar") }

    internal val replyPlaceholder: @Composable () -> Unit = { Text("Escribe una respuesta") }

    internal val replyCancelLabel: @Composable RowScope.() -> Unit = { Text("Cancelar") }

    internal val replySendLabel: @Composable RowScope.() -> Unit = { Text("Responder") }
}
