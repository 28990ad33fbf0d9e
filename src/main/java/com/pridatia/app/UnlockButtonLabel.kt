package com.pridatia.app

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Contenido del botón "desbloquear": un spinner mientras se desbloquea este
 * capítulo, y si no, el texto con el coste del desbloqueo.
 */
internal class UnlockButtonLabel(
    private val unlockingThis: Boolean,
    private val chapter: ChapterItem
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The spinner replaces the cost text only for the chapter being unlocked, so other unlock
        // buttons keep showing their price.
        if (unlockingThis) {
            CircularProgressIndicator(
                modifier = Modifier.size(14.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
        } else {
            // With unlockCost 5 the label reads "Desbloquear 5★".
            Text("Desbloquear ${chapter.unlockCost}★")
        }
    }
}
