/*
 * Renders a quick-donate amount followed by a star, so 50 shows as "50★".
 */
package com.pridatia.app

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class QuickDonateLabel(
    private val quick: Int
) {
        @Composable
        fun invoke(rowScope: RowScope) {
            Text("${quick}★")
        }
}
