/*
 * Keeps at most one ads overlay on screen, tagged with an owner string so that only a release call
 * with the same owner dismisses it. showForManga skips repeat requests for the manga id it last
 * showed, until resetAll clears that remembered id.
 */
package com.pridatia.app

import android.app.Activity
import com.pridatia.app.ads.InAppAdsOverlay

object AdsOverlayGate {
    private var overlay: InAppAdsOverlay? = null
    private var owner: String? = null
    private var lastDetailMangaId: Int = 0

    fun show(activity: Activity, text: String, owner: String) {
        // The previous overlay is dismissed before the new one is shown, so two never stack.
        overlay?.dismiss()
        val next = InAppAdsOverlay(activity, text)
        next.show()
        overlay = next
        this.owner = owner
    }

    fun showForManga(activity: Activity, mangaId: Int) {
        // Right after start or resetAll the remembered id is 0, so a request for id 0 is skipped
        // then.
        if (mangaId == lastDetailMangaId) return
        lastDetailMangaId = mangaId
        show(activity, "Para ver este Manga debes abrir un anuncio (Toca Aqui)", "detail")
    }

    fun release(owner: String) {
        if (this.owner == owner) {
            reset()
        }
    }

    fun reset() {
        overlay?.dismiss()
        overlay = null
        owner = null
    }

    fun resetAll() {
        reset()
        lastDetailMangaId = 0
    }
}
