/*
 * Creates a new Compose boolean state that starts as false on every call.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf


internal object ShowReaderSettingsInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
