/*
 * Drives the held animatable to 1f with a 220 ms tween, suspending until the animation ends or is
 * cancelled.
 */
package com.pridatia.app

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal class AlphaInAnimation(private val alpha: Animatable<Float, AnimationVector1D>) {
    suspend operator fun invoke() {
        alpha.animateTo(
            targetValue   = 1f,
            animationSpec = tween(220)
        )
    }
}
