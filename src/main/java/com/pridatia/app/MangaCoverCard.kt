/*
 * Draws one manga as a tappable list row inside a card: a cropped cover on the left, a bold title
 * with an optional subtitle under it, and an optional action button on the right. The whole card
 * takes both a tap and an optional long press, while the action button handles its own tap.
 */
package com.pridatia.app

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * A manga as a list row: cover, title, a line under it and an optional action button.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun MangaCoverCard(
    title: String,
    cover: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String = "",
    actionLabel: String? = null,
    onActionClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null
) {
    // The click modifier sits on the card, so a tap anywhere outside the action button runs
    // onClick. When onLongClick is null, a long press triggers nothing extra.
    Card(
        modifier = modifier.fillMaxWidth().combinedClickable(onClick = onClick, onLongClick = onLongClick),
        shape = MvShapes.medium
    ) {
        Row(Modifier.padding(MvSpacing.sm), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(MvSpacing.md)) {
            // The cover has a fixed 56×80 dp size and is cropped to fill it, so every row keeps
            // the same height whatever the image's proportions.
            AsyncImage(
                model = cover,
                contentDescription = title,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(width = 56.dp, height = 80.dp).clip(MvShapes.small)
            )
            // The weight gives the text column all the width left over after the cover and the
            // optional button, which pushes the button to the far right.
            Column(Modifier.weight(1f)) {
                // Long titles stop after two lines and end in an ellipsis, so the row cannot grow
                // without limit.
                Text(title, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis)
                // With the default empty subtitle, or one that is only spaces, no second line is
                // drawn at all.
                if (subtitle.isNotBlank()) Text(subtitle, style = MaterialTheme.typography.bodySmall)
            }
            // The button appears only when both the label and the callback are given. A label
            // without a callback shows nothing.
            if (actionLabel != null && onActionClick != null) {
                TextButton(onClick = onActionClick) { Text(actionLabel) }
            }
        }
    }
}
