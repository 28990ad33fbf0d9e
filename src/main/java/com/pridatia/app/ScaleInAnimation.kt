/*
 * Animates the held scale from its current value to 1f over 280 ms with RouletteSpinEasing,
 * suspending until done; AlphaInAnimation's 220 ms tween uses the default easing instead.
 */
package com.pridatia.app

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

// ─────────────────────────────────────────────
//  Animaciones de entrada del resultado
// ─────────────────────────────────────────────

internal class ScaleInAnimation(private val scale: Animatable<Float, AnimationVector1D>) {
    suspend operator fun invoke() {
        scale.animateTo(
            targetValue   = 1f,
            animationSpec = tween(280, easing = RouletteSpinEasing)
        )
    }
}
