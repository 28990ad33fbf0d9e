/*
 * Handles push tokens and messages: each new token goes to FcmRegistrationSync, and each message
 * goes to FcmNotificationHelper with its data map.
 */
package com.pridatia.app

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MvFirebaseMessagingService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        FcmRegistrationSync.onNewToken(applicationContext, token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Takes the title from the notification block, then from the data payload's title key,
        // then from a fixed Spanish default; the body uses the same order.
        val title = message.notification?.title
            ?: message.data["title"]
            ?: "Nuevo capitulo disponible"
        val body = message.notification?.body
            ?: message.data["body"]
            ?: "Revisa las novedades en tus mangas."
        FcmNotificationHelper.show(applicationContext, title, body, message.data)
    }
}
