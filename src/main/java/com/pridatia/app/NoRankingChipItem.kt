package com.pridatia.app

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Content of the fixed first chip in the ranking row, which clears the ranking filter.
 */
internal class NoRankingChipItem(
    private val query: HomeQuery,
    private val onQueryChange: (HomeQuery) -> Unit,
    private val onPageChange: (Int) -> Unit,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, flags: Int) {
        // Skips only when the parameters are known unchanged and the composer allows skipping; the
        // previous output is then kept as is.
        val skip = flags and 0x51 == 16 && composer.skipping
        if (skip) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    2096636623,
                    flags,
                    -1,
                    "com.pridatia.app.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:4159)",
                )
            }
            // A blank ranking means no ranking filter, so this chip is shown selected.
            val noRanking = query.ranking.isBlank()
            composer.startReplaceableGroup(1949934694)
            // Rebuild the click handler only when one of its captured values changed.
            val invalid = composer.changed(onQueryChange) or composer.changed(query) or composer.changed(onPageChange)
            var remembered = composer.rememberedValue()
            // Composer.Empty means nothing is stored yet, so the handler is built on first
            // composition too.
            if (invalid || remembered == Composer.Empty) {
                remembered = NoRankingChipClick(onQueryChange, query, onPageChange)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = remembered as () -> Unit
            // The group must close before GenreChip so the remembered slot stays paired with its
            // start call.
            composer.endReplaceableGroup()
            GenreChip(
                "Sin ranking",
                noRanking,
                onClick,
                composer,
                6,
            )
            // Must pair with the traceEventStart above, which runs under the same condition.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
