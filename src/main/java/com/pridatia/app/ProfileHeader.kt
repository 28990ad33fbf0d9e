/*
 * Draws the top banner of a profile list: a 180 dp cover image or a plain fill, a fade into the
 * theme background, and a back button. The layers stack inside one Box, so each later child paints
 * over the earlier ones.
 */
package com.pridatia.app

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
internal fun LazyItemScope.ProfileHeader(data: UserProfileResponse, context: Context, animatedImageLoader: ImageLoader, onBack: () -> Unit) {
        Box(Modifier.fillMaxWidth().height(180.dp), contentAlignment = Alignment.TopStart) {
            // Only a non-blank cover that is not a video is loaded as an image; a video or missing
            // cover falls back to the surface-variant fill.
            if (data.user.coverUrl.isNotBlank() && !data.user.coverIsVideo) {
                // Hardware bitmaps are turned off for this request, and the shared starter begins
                // playback once the load succeeds with an animated drawable.
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(data.user.coverUrl)
                        .allowHardware(false)
                        .build(),
                    contentDescription = null,
                    imageLoader = animatedImageLoader,
                    modifier = Modifier.fillMaxSize(),
                    onSuccess = AnimatedImageStarter,
                    contentScale = ContentScale.Crop,
                )
            } else {
                Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surfaceVariant))
            }
            // Runs from transparent at the top to the theme background at the bottom, blending the
            // cover into the content below it.
            Box(
                Modifier.fillMaxSize().background(
                    Brush.verticalGradient(
                        colors = listOf(Color.Transparent, MaterialTheme.colorScheme.background),
                    ),
                ),
            )
            // Drawn last so it sits above the cover and the gradient; the translucent black
            // backing keeps the white arrow visible on light covers.
            IconButton(
                onClick = onBack,
                modifier = Modifier.padding(10.dp).size(36.dp).clip(RoundedCornerShape(10.dp)).background(Color.Black.copy(alpha = .32f)),
            ) { Icon(Icons.Default.ArrowBack, contentDescription = null, tint = Color.White) }
        }
    }
