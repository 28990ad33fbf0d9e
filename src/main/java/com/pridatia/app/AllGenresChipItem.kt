package com.pridatia.app

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class AllGenresChipItem(
    private val query: HomeQuery,
    private val onQueryChange: (HomeQuery) -> Unit,
    private val onPageChange: (Int) -> Unit,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, flags: Int) {
        // Skips only when the parameters are known unchanged and the composer allows skipping.
        val skip = flags and 0x51 == 16 && composer.skipping
        if (skip) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -999165114,
                    flags,
                    -1,
                    "com.pridatia.app.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:4166)",
                )
            }
            // A blank genre means no genre filter, so this chip is shown selected.
            val noGenre = query.genre.isBlank()
            composer.startReplaceableGroup(1949961124)
            // Rebuild the click handler only when one of its captured values changed.
            val invalid = composer.changed(onQueryChange) or composer.changed(query) or composer.changed(onPageChange)
            var remembered = composer.rememberedValue()
            // Composer.Empty means nothing is stored yet, so the handler is built on first
            // composition too.
            if (invalid || remembered == Composer.Empty) {
                remembered = AllGenresClick(onQueryChange, query, onPageChange)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = remembered as () -> Unit
            // The group must close before GenreChip so the remembered slot stays paired with its
            // start call.
            composer.endReplaceableGroup()
            GenreChip(
                "Todos",
                noGenre,
                onClick,
                composer,
                6,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
