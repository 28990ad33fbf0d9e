/*
 * Click handler that opens one fixed store page in the in-app browser on every call.
 */
package com.pridatia.app

import android.content.Context

internal class MangaDetailOpenStore(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        openInAppBrowser(context, "https://mangasite.example/tienda-de-estrellas/")
    }
}
