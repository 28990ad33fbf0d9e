/*
 * Creates a new Compose integer state that starts at zero on every call.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf


internal object PagedImageIndexInitializer : () -> MutableIntState {
    override fun invoke(): MutableIntState = mutableIntStateOf(0)
}
