package com.pridatia.app

import android.app.Activity
import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

// Releases the reader's ad gate and brings the system bars back when the reader is left.
class ReaderScreenDisposer(private val activity: Activity?, private val view: View) : DisposableEffectResult {
    /**
     * Releases the "reader" gate first; system bars are restored only when an activity is
     * attached.
     */
    override fun dispose() {
        AdsOverlayGate.release("reader")
        activity?.window?.let { w ->
            WindowCompat.setDecorFitsSystemWindows(w, false)
            // Shows the status and navigation bars together, undoing immersive mode.
            WindowInsetsControllerCompat(w, view).show(WindowInsetsCompat.Type.systemBars())
        }
    }
}
