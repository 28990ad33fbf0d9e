package com.pridatia.app

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImage

/**
 * A manga as a poster: cover over its title, with a lock when some chapters are locked.
 */
@Composable
internal fun MangaPosterCard(
    title: String,
    coverUrl: String,
    onClick: () -> Unit,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier,
    width: Dp = 120.dp,
    height: Dp = 170.dp,
    showLockedBadge: Boolean = false
) {
    Column(modifier.width(width).clickable(onClick = onClick)) {
        Box {
            AsyncImage(
                model = coverUrl,
                contentDescription = title,
                imageLoader = imageLoader,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(width, height).clip(MvShapes.small).background(MaterialTheme.colorScheme.surfaceVariant)
            )
            if (showLockedBadge) {
                Icon(
                    Icons.Default.Lock,
                    contentDescription = "Capitulos bloqueados",
                    tint = Color.White,
                    modifier = Modifier.align(Alignment.TopEnd).padding(6.dp).background(Color.Black.copy(alpha = 0.55f), MvShapes.pill).padding(4.dp).size(14.dp)
                )
            }
        }
        Text(title, style = MaterialTheme.typography.bodySmall, maxLines = 2, overflow = TextOverflow.Ellipsis, modifier = Modifier.padding(top = 4.dp))
    }
}
