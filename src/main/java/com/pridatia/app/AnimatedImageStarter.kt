/*
 * Starts playback when a loaded Coil image turns out to be animated; other drawables are left
 * untouched.
 */
package com.pridatia.app

import android.graphics.drawable.Animatable
import coil.compose.AsyncImagePainter

internal object AnimatedImageStarter : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(success: AsyncImagePainter.State.Success) {
        (success.result.drawable as? Animatable)?.start()
    }
}
