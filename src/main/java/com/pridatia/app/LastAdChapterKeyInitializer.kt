package com.pridatia.app

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import kotlin.jvm.functions.Function0

/**
 * Starts at null, meaning no chapter key has been recorded yet.
 */
internal object LastAdChapterKeyInitializer : Function0<MutableState<String?>> {
    override fun invoke(): MutableState<String?> = mutableStateOf<String?>(null)
}
