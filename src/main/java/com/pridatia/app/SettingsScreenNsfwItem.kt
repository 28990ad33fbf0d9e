/*
 * Wraps the NSFW setting in a full-width card with 18dp rounded corners and the theme's
 * surfaceVariant color. It keeps no state of its own: nsfwEnabled and onNsfwEnabledChange pass
 * unchanged to SettingsScreenNsfwCardContent, so the caller owns the value and must feed the
 * changed one back.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.SettingsScreenNsfwItem(
    nsfwEnabled: Boolean,
    onNsfwEnabledChange: (Boolean) -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
    ) {
        SettingsScreenNsfwCardContent(
            nsfwEnabled = nsfwEnabled,
            onNsfwEnabledChange = onNsfwEnabledChange
        )
    }
}
