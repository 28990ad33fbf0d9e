package com.pridatia.app

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

/**
 * Shows one push message; its data travels in the tap intent, so a "manga_id" opens that manga
 * (NotificationNavigationStore reads it).
 */
object FcmNotificationHelper {
    fun show(context: Context, title: String, body: String, data: Map<String, String>) {
        // From Android 13 posting needs the runtime permission. Without it the message is dropped
        // silently.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) return
        // The channel must exist before notify on Android 8 and later, or nothing is shown.
        ChapterUpdatesNotifier.ensureChannel(context)
        val intent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            data.forEach { (key, value) -> putExtra(key, value) }
        }
        // One id per manga, so a newer message for the same manga replaces the older one.
        val id = data["manga_id"]?.toIntOrNull() ?: 0
        // The id is also the request code, so each manga keeps its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes its extras. Messages without a numeric manga_id all share
        // id 0.
        val pendingIntent = PendingIntent.getActivity(
            context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, ChapterUpdatesNotifier.CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        NotificationManagerCompat.from(context).notify(2000 + id, notification)
    }
}
