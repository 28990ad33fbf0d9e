/*
 * Coil success callback that starts the loaded drawable's animation when it implements Animatable
 * and does nothing otherwise.
 */
package com.pridatia.app

import coil.compose.AsyncImagePainter

internal object TopDonorsNestedSuccessDrawableStart : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(success: AsyncImagePainter.State.Success) {
        val drawable = success.result.drawable
        (drawable as? android.graphics.drawable.Animatable)?.start()
    }
}
