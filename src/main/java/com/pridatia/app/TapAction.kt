/*
 * Adapts a no-argument callback to a tap handler and ignores the tap position.
 */
package com.pridatia.app

import androidx.compose.ui.geometry.Offset

internal class TapAction(
    private val onTap: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(position: Offset) {
        onTap()
    }
}
