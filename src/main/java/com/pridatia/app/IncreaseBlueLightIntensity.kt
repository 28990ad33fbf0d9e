/*
 * Raises the blue light filter intensity by 10 per call but never above 100, so 95 becomes 100.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState

internal class IncreaseBlueLightIntensity(private val blueLightFilterIntensity: MutableIntState) : () -> Unit {
    override fun invoke() = setBlueLightFilterIntensity(blueLightFilterIntensity, (readBlueLightFilterIntensity(blueLightFilterIntensity) + 10).coerceAtMost(100))
}
