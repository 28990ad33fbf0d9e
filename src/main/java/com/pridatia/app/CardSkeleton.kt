/*
 * Draws one fixed-height placeholder block in the theme's surface-variant colour, in the place
 * where a card would sit.
 */
package com.pridatia.app

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Grey block standing for cards still loading.
 */
@Composable
internal fun CardSkeleton() {
    // Padding comes before height and background, so the 96dp rounded block is inset 12dp at each
    // side, and the whole row takes 108dp of height.
    Box(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp).height(96.dp).background(MaterialTheme.colorScheme.surfaceVariant, MvShapes.medium))
}
