package com.pridatia.app

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class RankingItemContent(
    private val items: List<FilterOption>,
    private val query: HomeQuery,
    private val onQueryChange: (HomeQuery) -> Unit,
    private val onPageChange: (Int) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * Content of one ranking chip at the given list index.
     */
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        sourceInformation(composer, "C148@6730L22:LazyDsl.kt#428nma")
        var dirty = flags
        // Bits 0xE hold the scope state; when they are zero the caller left it open, so it is
        // checked here (4 changed, 2 same).
        if (flags and 0xE == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // Bits 0x70 hold the index state, filled the same way (32 changed, 16 same).
        if (flags and 0x70 == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skips only when both scope and index are marked unchanged and the composer allows
        // skipping.
        val skip = dirty and 0x2DB == 0x92 && composer.skipping
        if (skip) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)",
                )
            }
            val option = items[index]
            composer.startReplaceableGroup(318653349)
            val label = option.label
            // A chip is selected when its value equals the current ranking, so at most one ranking
            // chip matches unless values repeat.
            val selected = query.ranking == option.value
            composer.startReplaceableGroup(1949943309)
            // Rebuild the click handler only when one of its captured values changed.
            val invalid = composer.changed(onQueryChange) or composer.changed(query) or
                composer.changed(option) or composer.changed(onPageChange)
            var remembered = composer.rememberedValue()
            // Composer.Empty means no handler is stored yet for this slot.
            if (invalid || remembered == Composer.Empty) {
                remembered = RankingChipClick(onQueryChange, query, option, onPageChange)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = remembered as () -> Unit
            composer.endReplaceableGroup()
            GenreChip(label, selected, onClick, composer, 0)
            // Closes the outer group opened before the label was read.
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
