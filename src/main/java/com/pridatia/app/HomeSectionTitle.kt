/*
 * Grid item content that renders a caller-supplied section heading in the theme's bold title
 * style.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The title is fixed at construction, so showing different text needs a new instance.
 */
internal class HomeSectionTitle(private val dynamicSectionTitle: String) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        // Uses onSurface with small vertical padding, unlike the muted color of the empty-filter
        // notice.
        Text(
            text = dynamicSectionTitle,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
    }
}
