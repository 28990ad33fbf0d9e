/*
 * Checks the stored session's bookmarks for mangas with a newer chapter update than the last one
 * already notified, and posts one summary notification for them. Each newly found update timestamp
 * is stored per manga, so the next run only reports later changes. A fetch error asks WorkManager
 * to retry, while having no session, no new updates or no notification permission ends the run as
 * success.
 */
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
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class ChapterUpdatesWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val token = SessionStore.load(applicationContext)
        // A blank stored token ends the run as success rather than failure, so WorkManager does
        // not schedule a retry for it.
        if (token.isBlank()) return Result.success()

        ChapterUpdatesNotifier.ensureChannel(applicationContext)

        val bookmarks = try {
            ApiClient.api.getBookmarks(1, 0)
        } catch (_: Exception) {
            // Any fetch exception returns retry, which lets WorkManager run the job again later.
            return Result.retry()
        }

        // Only mangas whose latest update is newer than the last one already notified
        val updates = bookmarks.items.mapNotNull { item ->
            val manga = item.manga
            val latestTs = manga.latestUpdateTs
            // A timestamp of zero or less is treated as having no update at all.
            if (latestTs <= 0L) return@mapNotNull null
            val previousTs = ChapterUpdateStore.getNotifiedTs(applicationContext, manga.id)
            // Equal timestamps are skipped too, so the same update is never counted twice.
            if (latestTs <= previousTs) return@mapNotNull null

            // The label falls back from the chapter title to the update text, then to a fixed
            // string.
            val label = manga.latestChapterTitle.ifBlank { manga.latestUpdate.ifBlank { "Nuevo capitulo" } }
            // The timestamp is stored during mapping, so it moves forward even when the
            // notification below is not posted.
            ChapterUpdateStore.markNotified(applicationContext, manga.id, latestTs)
            ChapterUpdateEntry(manga, label)
        }

        if (updates.isEmpty()) return Result.success()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val granted = ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
            // Without the permission the run still succeeds, and the updates stay marked as
            // notified.
            if (!granted) return Result.success()
        }

        // One update gives the singular title, while three updates give "3 mangas con nuevos
        // capitulos".
        val title = if (updates.size == 1) {
            "Nuevo capitulo disponible"
        } else {
            "${updates.size} mangas con nuevos capitulos"
        }

        // At most three names are joined, so five updates list only the first three, and a blank
        // title becomes "Manga <id>".
        val body = updates
            .take(3)
            .joinToString(" • ") { it.manga.title.ifBlank { "Manga ${it.manga.id}" } }

        val launchIntent = Intent(applicationContext, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // Request code 1001 with FLAG_UPDATE_CURRENT reuses and refreshes the same PendingIntent
        // on every run.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            1001,
            launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat
            .Builder(applicationContext, ChapterUpdatesNotifier.CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()

        // The fixed id 1001 makes each new summary replace the one still shown.
        NotificationManagerCompat
            .from(applicationContext)
            .notify(1001, notification)

        return Result.success()
    }
}
