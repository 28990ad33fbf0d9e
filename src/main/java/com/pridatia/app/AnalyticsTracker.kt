/*
 * Wraps Firebase Analytics in a singleton. initialize must run first, because every logging call
 * returns silently while the instance is still null. Screen views map each Screen case to a fixed
 * name, log it as a screen_view event and also store it as the current_screen user property. The
 * login and logout helpers both go through logEvent.
 */
package com.pridatia.app

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsTracker {

    private var firebaseAnalytics: FirebaseAnalytics? = null

    fun initialize(context: Context) {
        if (firebaseAnalytics == null) {
            // Storing the application context rather than the caller's context keeps the cached
            // instance from holding an activity alive.
            firebaseAnalytics = FirebaseAnalytics.getInstance(context.applicationContext)
        }
    }

    fun logScreen(screen: Screen) {
        val fbAnalytics = firebaseAnalytics ?: return
        // This when is used as a value and has no else branch, so it must cover every Screen case,
        // and a new Screen needs a name here before the code compiles.
        val screenName = when (screen) {
            Screen.Home -> "home"
            Screen.Library -> "library"
            Screen.Profile -> "profile"
            Screen.Settings -> "settings"
            Screen.FilterLibrary -> "filter_library"
            Screen.OfflineLibrary -> "offline_library"
            Screen.ChapterNotifications -> "chapter_notifications"
            Screen.Roulette -> "roulette"
            is Screen.Detail -> "detail"
            is Screen.Reader -> "reader"
            is Screen.UserProfile -> "user_profile"
            is Screen.OfflineDetail -> "offline_detail"
            is Screen.OfflineReader -> "offline_reader"
        }
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            // The screen class is the same for every screen, so screens are told apart only by
            // their name.
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MainActivity")
        }
        fbAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
        fbAnalytics.setUserProperty("current_screen", screenName)
    }

    fun logEvent(name: String, params: Bundle? = null) {
        val fbAnalytics = firebaseAnalytics ?: return
        fbAnalytics.logEvent(name, params)
    }

    fun logLoginMethod(method: String) {
        logEvent(
            "login_success",
            Bundle().apply {
                putString(FirebaseAnalytics.Param.METHOD, method)
            }
        )
    }

    fun logLogout() {
        // Logout is sent as a bare event with no parameters.
        logEvent("logout")
    }
}
