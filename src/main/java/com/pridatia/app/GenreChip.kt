package com.pridatia.app

import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * One filter chip; active marks the option the query holds now.
 */
@Composable
internal fun GenreChip(label: String, active: Boolean, onClick: () -> Unit) {
    // Clicks go straight to onClick. Changing the query is left to the caller.
    FilterChip(selected = active, onClick = onClick, label = { Text(label) })
}
