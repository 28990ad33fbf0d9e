/*
 * Drag callback that receives each pointer change and drag offset and ignores both.
 */
package com.pridatia.app

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

internal object AutoScrollIgnoredChange : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
    }
}
