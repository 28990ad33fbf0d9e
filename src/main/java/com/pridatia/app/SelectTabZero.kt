/*
 * Click handler that selects detail tab index 0, the chapters tab.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState

internal class SelectTabZero(private val detailTab: MutableIntState) : () -> Unit {
    override fun invoke() {
        setDetailTab(detailTab, 0)
    }
}
