/*
 * Starts playback when a Coil image load succeeds with an animated drawable; a static drawable is
 * left untouched.
 */
package com.pridatia.app

import android.graphics.drawable.Animatable
import coil.compose.AsyncImagePainter

internal object UserProfileAvatarSuccessListener : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(success: AsyncImagePainter.State.Success) {
        val drawable = success.result.drawable
        (if (drawable is Animatable) drawable else null)?.let {
            it.start()
        }
    }
}
