/*
 * Works exactly like TopDonorsNestedSuccessDrawableStart: starts a successfully loaded Coil
 * drawable if Animatable, otherwise nothing.
 */
package com.pridatia.app

import coil.compose.AsyncImagePainter

internal object TopDonorsSuccessDrawableStart : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(success: AsyncImagePainter.State.Success) {
        val drawable = success.result.drawable
        (drawable as? android.graphics.drawable.Animatable)?.start()
    }
}
