/*
 * Lowers the blue light filter intensity by 10 per call but never below 10, so 15 becomes 10.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState

internal class DecreaseBlueLightIntensity(private val blueLightFilterIntensity: MutableIntState) : () -> Unit {
    override fun invoke() = setBlueLightFilterIntensity(blueLightFilterIntensity, (readBlueLightFilterIntensity(blueLightFilterIntensity) - 10).coerceAtLeast(10))
}
