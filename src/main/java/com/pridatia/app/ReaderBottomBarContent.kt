/*
 * Renders the reader's bottom bar as one evenly spaced row: a mode toggle, a previous button, the
 * logo, a next button and a comments button. All state comes in through the constructor. Each
 * button calls its matching callback and is disabled when its can-flag is false, so the caller
 * decides both availability and what a click does. Content extends ColumnScope, so it can only be
 * called inside a Column.
 */
package com.pridatia.app

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Chat
import androidx.compose.material.icons.rounded.ChevronLeft
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Barra inferior del lector. El centro muestra el logotipo.
 */
internal class ReaderBottomBarContent(
    private val onToggleMode: () -> Unit,
    private val canToggleMode: Boolean,
    private val onPrev: () -> Unit,
    private val canPrev: Boolean,
    private val onNext: () -> Unit,
    private val canNext: Boolean,
    private val onOpenComments: () -> Unit,
    private val canComments: Boolean,
    private val pagedMode: Boolean
) {
@Composable
internal fun ColumnScope.Content (){
        // The row fills all the space the column gives it, with 8 dp side padding and none
        // vertically. SpaceEvenly puts equal gaps around the five children.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 8.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = onToggleMode,
                enabled = canToggleMode
            ) {
                // The toggle's icon depends only on pagedMode, while canToggleMode alone decides
                // whether the button responds.
                ReaderBottomBarToggleIcon(pagedMode = pagedMode)
            }
            // When canPrev is false the button is drawn disabled and onPrev is not called; the
            // same holds for the next and comments buttons with their own flags.
            IconButton(onClick = onPrev, enabled = canPrev) {
                Icon(Icons.Rounded.ChevronLeft, contentDescription = "Anterior")
            }
            // The logo is a fixed 46 dp image in the middle and takes no clicks.
            Image(
                painter = painterResource(id = R.drawable.manga_crab_logo),
                contentDescription = "Logo",
                modifier = Modifier.size(46.dp)
            )
            IconButton(onClick = onNext, enabled = canNext) {
                Icon(Icons.Rounded.ChevronRight, contentDescription = "Siguiente")
            }
            IconButton(
                onClick = onOpenComments,
                enabled = canComments
            ) {
                Icon(Icons.AutoMirrored.Rounded.Chat, contentDescription = "Comentarios")
            }
        }
    }
}
