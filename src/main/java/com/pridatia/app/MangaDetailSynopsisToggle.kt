/*
 * Each call inverts the shared synopsisExpanded flag, so it can serve as a click handler.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class MangaDetailSynopsisToggle(
    private val synopsisExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        synopsisExpanded.value = !synopsisExpanded.value
    }
}
