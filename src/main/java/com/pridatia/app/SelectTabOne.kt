/*
 * Click handler that selects detail tab index 1, the stars tab.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState

internal class SelectTabOne(private val detailTab: MutableIntState) : () -> Unit {
    override fun invoke() {
        setDetailTab(detailTab, 1)
    }
}
