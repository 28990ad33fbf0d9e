/*
 * Renders one chapter row of a lazy list as a card. It takes the chapter at the given index,
 * builds a composite key for it and tests that key against the shared downloading, unlocking and
 * downloaded key sets. It also works out whether the row is the checkpoint. Then it picks the card
 * color and border from the locked and checkpoint flags and passes the flags, key and
 * pending-unlock state to ChapterItemCardContent.
 */
package com.pridatia.app

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.ChapterItemsContent(
    index: Int,
    items: List<ChapterItem>,
    onOpenChapter: (Int?, String?) -> Unit,
    downloadingChapterKeys: MutableState<Set<String>>,
    unlockingChapterKeys: MutableState<Set<String>>,
    downloadedChapterKeys: MutableState<Set<String>>,
    checkpointChapterId: MutableIntState,
    checkpointSlug: MutableState<String?>,
    checkpointIndex: MutableState<Int?>,
    pendingUnlockChapter: MutableState<ChapterItem?>,
    pendingUnlockChapterKey: MutableState<String?>,
) {
    val ch = items[index]
    // All three key sets are tested with this string; for example, index 3 with slug "ch-3" gives
    // "3|ch-3".
    val key = "${ch.index}|${ch.chapterSlug}"
    val downloading = key in downloadingChapterKeys.value
    val unlocking = key in unlockingChapterKeys.value
    val downloaded = key in downloadedChapterKeys.value
    // The checkpoint is matched by chapter id first, then by slug, then by index.
    val isCheckpoint = when {
        // Ids are compared only when both are positive, so an id of 0 on either side falls through
        // to the slug test. Two different positive ids give false without looking at the slug.
        checkpointChapterId.intValue > 0 && ch.chapterId > 0 -> checkpointChapterId.intValue == ch.chapterId
        // A null or blank checkpoint slug skips to the index test.
        !checkpointSlug.value.isNullOrBlank() -> checkpointSlug.value == ch.chapterSlug
        checkpointIndex.value != null -> checkpointIndex.value == ch.index
        else -> false
    }
    // The handler is remembered per listener and chapter, so it is rebuilt only when either one
    // changes.
    val onClick = remember(onOpenChapter, ch) { ChapterOpenAction(onOpenChapter, ch) }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .clickable(enabled = !ch.isLocked, onClick = onClick),
        shape = MvShapes.medium,
        colors = CardDefaults.cardColors(
            containerColor = when {
                // Locked wins over checkpoint for the color, but a locked checkpoint row still
                // gets the border below.
                ch.isLocked -> MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
                isCheckpoint -> MaterialTheme.colorScheme.secondaryContainer
                else -> MaterialTheme.colorScheme.surfaceVariant
            },
        ),
        border = if (isCheckpoint) {
            BorderStroke(
                1.dp,
                MaterialTheme.colorScheme.primary.copy(alpha = 0.85f),
            )
        } else {
            null
        },
    ) {
        ChapterItemCardContent(
            ch = ch,
            downloading = downloading,
            downloaded = downloaded,
            isCheckpoint = isCheckpoint,
            key = key,
            unlocking = unlocking,
            pendingUnlockChapter = pendingUnlockChapter,
            pendingUnlockChapterKey = pendingUnlockChapterKey,
        )
    }
}
