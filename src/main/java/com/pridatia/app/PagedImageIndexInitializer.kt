package com.pridatia.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

import kotlin.jvm.functions.Function0

/**
 * The paged image index starts at the first image, index zero.
 */
internal object PagedImageIndexInitializer : Function0<MutableIntState> {
    override fun invoke(): MutableIntState = mutableIntStateOf(0)
}
