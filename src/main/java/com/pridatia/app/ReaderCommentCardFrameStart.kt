package com.pridatia.app

import android.graphics.drawable.Animatable
import coil.compose.AsyncImagePainter

internal object ReaderCommentCardFrameStart : (AsyncImagePainter.State.Success) -> Unit {
    /**
     * Starts playback when the loaded drawable is Animatable; any other drawable is left as is.
     */
    override fun invoke(state: AsyncImagePainter.State.Success) {
        (state.result.drawable as? Animatable)?.start()
    }
}
