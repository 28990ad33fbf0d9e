/*
 * Draws the home carousel and the small user-card texts. HomeHeroCarousel renders one 260dp page
 * per slider manga, from a PagerState the caller owns. autoScrollHeroPager advances that same
 * state every five seconds, wrapping to the first slide, for as long as its coroutine lives.
 * HeroCardTopContent and HeroCardBottomContent render the user's name, balances and plan label
 * from an AuthMeResponse.
 */
package com.pridatia.app

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImage
import kotlinx.coroutines.delay

/**
 * The slider mangas as full-width slides: cover, title, genres and a read button.
 */
@Composable
internal fun HomeHeroCarousel(items: List<MangaItem>, pagerState: PagerState, onOpenManga: (Int) -> Unit, imageLoader: ImageLoader) {
    // HomeScreen passes the same 260dp to homeScreenPrefetch as the slide height.
    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth().height(260.dp)) { page ->
        val item = items[page]
        // Tapping the slide or the read button opens the manga, each through its own action
        // object.
        Box(Modifier.fillMaxSize().clickable(onClick = HeroCarouselOpenMangaAction(onOpenManga, item))) {
            AsyncImage(
                model = item.cover,
                contentDescription = item.title,
                imageLoader = imageLoader,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surfaceVariant)
            )
            // A clear-to-75%-black gradient over the cover keeps the white text readable at the
            // bottom.
            Box(Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.75f)))))
            Column(Modifier.align(Alignment.BottomStart).padding(14.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(item.title, color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge, maxLines = 2, overflow = TextOverflow.Ellipsis)
                // At most three genres are shown, joined by a middle dot; a manga with five genres
                // shows the first three.
                Text(item.genres.take(3).joinToString(" · ", transform = HeroCarouselGenreNameSelector), color = Color.White.copy(alpha = 0.85f), style = MaterialTheme.typography.bodySmall)
                Button(onClick = HeroCarouselGenreOpenMangaAction(onOpenManga, item)) { Text("Leer ahora") }
            }
        }
    }
}

/**
 * Turns the slides every few seconds; returns at once when there is nothing to turn.
 */
internal suspend fun autoScrollHeroPager(slides: List<MangaItem>, pagerState: PagerState) {
    // With zero or one slide there is nothing to turn, so the caller's coroutine ends here.
    if (slides.size < 2) return
    // Loops until the calling coroutine is cancelled; the delay is where cancellation takes
    // effect.
    while (true) {
        delay(5000)
        // The modulo wraps the last page back to the first: with 4 slides, page 3 goes to (3 + 1)
        // % 4 = 0.
        pagerState.animateScrollToPage((pagerState.currentPage + 1) % slides.size)
    }
}

/**
 * Who is signed in, with the coins and stars they hold.
 */
@Composable
internal fun HeroCardTopContent(me: AuthMeResponse) {
    Column(Modifier.padding(horizontal = 10.dp, vertical = 6.dp)) {
        // Falls back to the username when the display name is blank.
        Text(me.user.displayName.ifBlank { me.user.username }, color = Color.White, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelLarge)
        Text("Monedas: " + me.user.points.toInt() + " · Estrellas: " + me.user.stars.toInt(), color = Color.White, style = MaterialTheme.typography.labelSmall)
    }
}

/**
 * The user's plan, or the invitation to get one.
 */
@Composable
internal fun HeroCardBottomContent(me: AuthMeResponse, vipPrimary: String, hasVipPlan: Boolean, context: Context) {
    // Gold text when the user has a VIP plan, white otherwise.
    Text(vipPrimary, modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp), color = if (hasVipPlan) Color(0xFFFFC857) else Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelLarge)
}
