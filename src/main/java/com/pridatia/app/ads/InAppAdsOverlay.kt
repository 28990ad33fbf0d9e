/*
 * Asks a remote ad service once, on a background thread, whether an ad is available, and if so
 * covers the activity with a dimmed full-screen layer holding one centered button. show() sends
 * the request and, on a 200 reply, stores the "ptr" value from the JSON body, then posts
 * showOverlay() to the UI thread. A 204, any other code or any error leaves the screen unchanged.
 * Tapping the button opens the stored URL in a Custom Tab, or else in any ACTION_VIEW handler,
 * then calls dismiss(), whose cancelled flag also stops a late reply from adding the overlay.
 */
package com.pridatia.app.ads

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.browser.customtabs.CustomTabsIntent
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

/**
 * In-App Ads Overlay
 *
 * Boton centrado sobre un fondo semi-transparente.
 *
 * Endpoint: https://boostapp.me/inapp?tid=TU_TID
 * Retorna: JSON { "ptr": "//url-del-puente.html" } o HTTP 204
 */
class InAppAdsOverlay(
    private val activity: Activity,
    private val buttonText: String = TEXT_CHAPTER
) {
    /**
     * Set on the first show() call and never cleared, so each instance makes at most one request.
     */
    @Volatile private var started = false
    /**
     * Checked on the UI thread just before the overlay is added, so a dismiss() made while the
     * request is in flight suppresses it.
     */
    @Volatile private var cancelled = false
    /**
     * Written on the worker thread before showOverlay() is posted, and read later by the click
     * listener; stays null after a 204 or a failure.
     */
    private var ptrUrl: String? = null

    private var overlayContainer: FrameLayout? = null

    companion object {
        // Identificador y dominio del servicio de anuncios (sin https://)
        private const val TID       = "YOUR_TID"
        private const val RT_DOMAIN = "boostapp.me"

        // ── Textos publicitarios ────────────────────────────────────────
        const val TEXT_CHAPTER  = "Para ver este capitulo debes abrir un anuncio (Toca Aqui)"
        const val TEXT_MANGA    = "Para ver este Manga debes abrir un anuncio (Toca Aqui)"

        private const val IS_DARK_MODE = true
    }

    // ── Consulta el servidor y muestra el overlay si hay publicidad ─────
    fun show() {
        if (started) return
        started = true

        Thread {
            try {
                val conn = URL("https://$RT_DOMAIN/inapp?tid=$TID")
                    .openConnection() as HttpURLConnection
                conn.requestMethod  = "GET"
                conn.connectTimeout = 5000
                conn.readTimeout    = 5000

                // Codes other than 200 and 204 match no branch and are dropped without a retry.
                when (conn.responseCode) {
                    204 -> { /* Sin publicidad */ }
                    200 -> {
                        val data = conn.inputStream.bufferedReader().readText()
                        // getString throws if the key is missing, and the catch below swallows
                        // that, so no overlay appears.
                        ptrUrl   = JSONObject(data).getString("ptr")
                        activity.runOnUiThread {
                            // isFinishing keeps views from being attached to an activity that
                            // began closing while the request ran.
                            if (!cancelled && !activity.isFinishing) showOverlay()
                        }
                    }
                }
            } catch (_: Exception) { }
        }.start()
    }

    // ── Cierra el overlay ───────────────────────────────────────────────
    fun dismiss() {
        cancelled = true
        // Views are removed on the UI thread; calling this twice, or before any overlay exists,
        // finds null and does nothing.
        activity.runOnUiThread {
            overlayContainer?.let { container ->
                (container.parent as? ViewGroup)?.removeView(container)
            }
            overlayContainer = null
        }
    }

    // ── Construye y muestra el overlay ──────────────────────────────────
    private fun showOverlay() {
        // Contenedor de pantalla completa centrado
        val container = FrameLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Alpha 150 of 255 dims the screen by about 59% while leaving the content visible.
            setBackgroundColor(Color.argb(150, 0, 0, 0))
            // A clickable container consumes touches, so content under the overlay can't be used
            // until the button is tapped.
            isClickable = true
        }
        overlayContainer = container

        // Fondo del boton con degradado diagonal
        val bgDrawable = GradientDrawable(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(Color.parseColor("#7C5CF3"), Color.parseColor("#4A3BD9"))
        ).apply {
            cornerRadius = dp(14).toFloat()
        }

        // Botón centrado
        val btn = Button(activity).apply {
            text      = buttonText
            gravity   = Gravity.CENTER
            setTextColor(Color.WHITE)
            textSize  = 16f
            isAllCaps = false
            setTypeface(typeface, Typeface.BOLD)
            background = bgDrawable
            setPadding(dp(24), dp(16), dp(24), dp(16))
            elevation  = dp(10).toFloat()
            stateListAnimator = null

            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                it.gravity     = Gravity.CENTER
                it.leftMargin  = dp(24)
                it.rightMargin = dp(24)
            }

            setOnClickListener {
                ptrUrl?.let { openInApp(if (it.startsWith("//")) "https:$it" else it) }
                // Runs after the launch attempt, so the overlay closes whether or not the URL
                // opened.
                dismiss()
            }
        }

        container.addView(btn)

        val rootView = activity.window.decorView.rootView as ViewGroup
        // Adding to the decor view's root places the overlay above the activity's content views.
        rootView.addView(container)
    }

    // ── Abre la URL del puente dentro de la app (Custom Tabs) ───────────
    private fun openInApp(url: String) {
        val uri = Uri.parse(url)
        try {
            CustomTabsIntent.Builder()
                .setShowTitle(true)
                .setUrlBarHidingEnabled(false)
                .build()
                .launchUrl(activity, uri)
        } catch (_: Exception) {
            // Reached when the Custom Tab can't launch; a failure here is also ignored.
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (_: Exception) { }
        }
    }

    /**
     * Converts dp to pixels using the screen density, truncating, so 14 dp at density 2.75 gives
     * 38 px.
     */
    private fun dp(value: Int) =
        (value * activity.resources.displayMetrics.density).toInt()
}
