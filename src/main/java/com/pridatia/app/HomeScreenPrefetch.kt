/*
 * Warms the image loader with home screen covers by taking up to six slider covers and twelve list
 * covers, skipping blank URLs, and enqueueing one sized request per URL. prefetchedUrls is shared
 * across calls, so each URL is queued at most once even if this runs again.
 */
package com.pridatia.app

import android.content.Context

import androidx.compose.runtime.MutableState

import coil.ImageLoader
import coil.request.ImageRequest

fun homeScreenPrefetch(
    data: MangaListResponse,
    sliderItemsState: MutableState<List<MangaItem>>,
    prefetchedUrls: MutableSet<String>,
    sliderWidthPx: Int,
    sliderHeightPx: Int,
    posterCardWidthPx: Int,
    posterCardHeightPx: Int,
    imageLoader: ImageLoader,
    context: Context,
) {
    // A URL in both lists appears twice here; the set check below drops the repeat.
    val prefetchUrls = sliderItemsState.value.take(6).mapNotNull { it.cover.takeIf { value -> value.isNotBlank() } } +
        data.items.take(12).mapNotNull { it.cover.takeIf { value -> value.isNotBlank() } }

    prefetchUrls.forEach { url ->
        if (prefetchedUrls.add(url)) {
            // Slider covers are loaded at slider size, all others at poster card size.
            val size = if (sliderItemsState.value.any { it.cover == url }) {
                sliderWidthPx to sliderHeightPx
            } else {
                posterCardWidthPx to posterCardHeightPx
            }
            imageLoader.enqueue(
                ImageRequest.Builder(context)
                    .data(url)
                    .size(size.first, size.second)
                    .crossfade(false)
                    .build(),
            )
        }
    }
}
