package com.pridatia.app

import androidx.compose.runtime.MutableIntState
import kotlin.Unit

/**
 * Click handler that selects the first detail tab.
 */
internal class SelectTabZero(private val detailTab: MutableIntState) : Function0<Unit> {
    override fun invoke() {
        setDetailTab(detailTab, 0)
    }
}
