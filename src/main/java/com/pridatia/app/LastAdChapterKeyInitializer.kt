/*
 * Creates a new Compose state for a nullable string that starts as null on every call.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf


internal object LastAdChapterKeyInitializer : () -> MutableState<String?> {
    override fun invoke(): MutableState<String?> = mutableStateOf<String?>(null)
}
