/*
 * Renders a grid item that holds a paged carousel of at most six slider mangas, auto-scrolled by a
 * coroutine. When homeMeValue yields a profile, two translucent cards are laid over the carousel's
 * top end corner. The first card shows profile content, and the second shows a plan label chosen
 * from the user's VIP flag and roles. Manga taps go back to the caller through onOpenManga.
 */
package com.pridatia.app

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.ImageLoader

/**
 * Takes MutableState holders rather than plain values, and reads them inside invoke through
 * homeSliderItems and homeMeValue.
 */
internal class HomeHeroItem(
    private val sliderItems: MutableState<List<MangaItem>>,
    private val onOpenManga: (Int) -> Unit,
    private val homeImageLoader: ImageLoader,
    private val homeMe: MutableState<AuthMeResponse?>,
    private val hasVipPlan: Boolean,
    private val context: Context
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        val slides = homeSliderItems(sliderItems)
        // Caps the carousel at the first six slides, so ten slides become six and three stay
        // three; remember keyed on slides recomputes only when the list changes.
        val heroSlides = remember(slides) { slides.take(6) }
        // Page count is a lambda reading heroSlides.size, so it always follows the capped list.
        val pagerState = rememberPagerState(pageCount = { heroSlides.size })
        // Keyed on the slide count, the auto-scroll coroutine restarts when the count changes and
        // is cancelled when the item leaves composition.
        LaunchedEffect(heroSlides.size) {
            autoScrollHeroPager(heroSlides, pagerState)
        }
        // Box stacks the profile overlay on top of the carousel, which is drawn first.
        Box {
            HomeHeroCarousel(
                items = heroSlides,
                pagerState = pagerState,
                onOpenManga = onOpenManga,
                imageLoader = homeImageLoader
            )
            val me = homeMeValue(homeMe)
            // Without a profile value, only the carousel is shown.
            if (me != null) {
                // Checks run in order and the first match wins, so roles holding both vip_2 and
                // suscriptor_pago give VIP Low, and no match gives Obtener VIP.
                val vipPrimary = if (me.user.hasVip1) {
                    "VIP Max"
                } else if (me.user.roles.contains("vip_1")) {
                    "VIP Max"
                } else if (me.user.roles.contains("vip_2")) {
                    "VIP Low"
                } else if (me.user.roles.contains("suscriptor_pago")) {
                    "Basico"
                } else {
                    "Obtener VIP"
                }
                // Pinned to the Box's top end corner with a 14dp inset, and the two cards sit side
                // by side 8dp apart.
                Row(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 14.dp, end = 14.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Card(
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(containerColor = Color.Black.copy(alpha = 0.45f))
                    ) {
                        HeroCardTopContent(
                            me = me
                        )
                    }
                    Card(
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(containerColor = Color.Black.copy(alpha = 0.45f))
                    ) {
                        HeroCardBottomContent(
                            me = me,
                            vipPrimary = vipPrimary,
                            hasVipPlan = hasVipPlan,
                            context = context
                        )
                    }
                }
            }
        }
    }
}
