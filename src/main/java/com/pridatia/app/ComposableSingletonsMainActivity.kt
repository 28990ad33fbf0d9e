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
 * Композабл-лямбды MainActivity, создаваемые один раз и переиспользуемые при рекомпозиции.
 */
internal object `ComposableSingletons$MainActivityKt` {
    /**
     * Each field wraps one stateless content block in a composable lambda, built once when this
     * object is first loaded and shared by every later composition.
     */
    // Heading above the library's tabs.
    internal val lambda_36: @Composable LazyItemScope.() -> Unit = {
        Text("Mi biblioteca", style = MaterialTheme.typography.headlineSmall, modifier = Modifier.padding(16.dp))
    }

    // Titles of the detail screen's tabs: chapters, stars (top donors), comments.
    internal val lambda_69: @Composable () -> Unit = { Text("Capitulos") }

    internal val lambda_70: @Composable () -> Unit = { Text("Estrellas") }

    internal val lambda_71: @Composable () -> Unit = { Text("Comentarios") }

    // Label and icon of the chapter search field.
    internal val lambda_72: @Composable () -> Unit = { Text("Buscar capitulo") }

    internal val lambda_73: @Composable () -> Unit = { Icon(Icons.Rounded.Search, contentDescription = null) }

    // Inline comment editor and reply box: placeholders and button labels.
    internal val lambda_83: @Composable () -> Unit = { Text("Edita tu comentario") }

    internal val lambda_84: @Composable RowScope.() -> Unit = { Text("Cancelar") }

    internal val lambda_85: @Composable RowScope.() -> Unit = { Text("Guardar") }

    internal val lambda_86: @Composable () -> Unit = { Text("Escribe una respuesta") }

    internal val lambda_87: @Composable RowScope.() -> Unit = { Text("Cancelar") }

    internal val lambda_88: @Composable RowScope.() -> Unit = { Text("Responder") }
}
