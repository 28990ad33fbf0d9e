/*
 * Draws one row of the profile's insignia list as a card, picked by its index into a list shared
 * by all rows. The lazy list calls an InsigniaItem once per index, and InsigniaCardContent fills
 * the card with the image, name, condition and status. On the user's own profile, clicking an
 * owned insignia runs ToggleInsigniaAction, which is given the toggle and profile state. The card
 * background marks equipped insignias.
 */
package com.pridatia.app

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope

class InsigniaItem(
    private val items: List<ProfileInsignia>,
    private val isOwnProfile: Boolean,
    private val togglingInsigniaId: MutableState<Int?>,
    private val scope: CoroutineScope,
    private val onAuthRequired: () -> Unit,
    private val context: Context,
    private val profileState: MutableState<LoadState<UserProfileResponse>>
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        // The index must be inside items; callers set the list count to items.size, so every index
        // they pass is valid.
        val insignia = items[index]
        var cardModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)
        // Only owned insignias on the own profile can be toggled; clicks are blocked while a toggle is running
        if (isOwnProfile && insignia.owned) {
            // The enabled check reads one togglingInsigniaId shared by all rows, so any running
            // toggle disables every card, not only the one being toggled.
            cardModifier = cardModifier.clickable(
                enabled = togglingInsigniaId.value == null,
                onClick = ToggleInsigniaAction(insignia, scope, togglingInsigniaId, onAuthRequired, context, profileState)
            )
        }

        Card(
            modifier = cardModifier,
            shape = MvShapes.medium,
            colors = CardDefaults.cardColors(
                containerColor = if (insignia.equipped) {
                    MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)
                } else {
                    MaterialTheme.colorScheme.surfaceVariant
                }
            ),
            content = { InsigniaCardContent(insignia) }
        )
    }
}

@Composable
internal fun InsigniaCardContent(insignia: ProfileInsignia) {
    Row(Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(model = insignia.image, contentDescription = null, modifier = Modifier.size(40.dp))
        Column {
            Text(insignia.name, fontWeight = FontWeight.SemiBold)
            // Falls back to requisito when conditionLabel is empty or only whitespace.
            Text(insignia.conditionLabel.ifBlank { insignia.requisito }, style = MaterialTheme.typography.bodySmall)
            Text(
                when {
                    insignia.equipped -> "Equipada"
                    insignia.owned -> "Obtenida"
                    else -> "Bloqueada"
                },
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.primary
            )
        }
    }
}
