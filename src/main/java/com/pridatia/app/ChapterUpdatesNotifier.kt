/*
 * Sets up the notification channel and a periodic background job that runs ChapterUpdatesWorker.
 * On Android 8 and later, ensureChannel must run before notifications post on CHANNEL_ID. schedule
 * enqueues a unique job under WORK_NAME that needs a network connection, and cancel stops it by
 * the same name.
 */
package com.pridatia.app

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

object ChapterUpdatesNotifier {
    const val CHANNEL_ID = "mv_chapter_updates"
    private const val CHANNEL_NAME = "Actualizaciones de capitulos"
    private const val WORK_NAME = "mv_chapter_updates_worker"

    fun ensureChannel(context: Context) {
        // Notification channels exist only from API 26, so older versions skip this.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
        channel.description = "Nuevos capitulos en mangas guardados"
        // Creating a channel with an existing id does not duplicate it, so repeated calls are
        // harmless.
        manager.createNotificationChannel(channel)
    }

    fun schedule(context: Context) {
        // 15 minutes is the shortest periodic interval WorkManager allows.
        val request = PeriodicWorkRequestBuilder<ChapterUpdatesWorker>(15, TimeUnit.MINUTES)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()
        // KEEP leaves an already enqueued job in place, so repeated calls do not reset its period.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            WORK_NAME,
            ExistingPeriodicWorkPolicy.KEEP,
            request
        )
    }

    fun cancel(context: Context) {
        WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
    }
}
