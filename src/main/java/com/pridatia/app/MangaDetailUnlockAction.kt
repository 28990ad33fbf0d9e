/*
 * Confirms a pending chapter unlock. invoke first sets the pending chapter to null through
 * setPendingUnlockChapter. It then calls unlockChapterWithConfirm with the captured chapter, manga
 * id and state holders, plus the key read by pendingUnlockChapterKey.
 */
package com.pridatia.app

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class MangaDetailUnlockAction(
    private val chapter: ChapterItem,
    private val pendingUnlockChapterState: MutableState<ChapterItem?>,
    private val pendingUnlockChapterKeyState: MutableState<String?>,
    private val scope: CoroutineScope,
    private val meState: MutableState<AuthMeResponse?>,
    private val context: Context,
    private val onAuthRequired: () -> Unit,
    private val unlockingChapterKeysState: MutableState<Set<String>>,
    private val mangaId: Int,
    private val chapterItemsState: MutableState<List<ChapterItem>>
) : () -> Unit {
    override fun invoke() {
        setPendingUnlockChapter(
            pendingUnlockChapterState = pendingUnlockChapterState,
            value = null
        )
        // The chapter passed here comes from the constructor, not from pendingUnlockChapterState,
        // so clearing that state first does not lose it. The key is still read from
        // pendingUnlockChapterKeyState at call time.
        unlockChapterWithConfirm(
            scope = scope,
            meState = meState,
            context = context,
            onAuthRequired = onAuthRequired,
            unlockingChapterKeysState = unlockingChapterKeysState,
            mangaId = mangaId,
            chapterItemsState = chapterItemsState,
            chapter = chapter,
            unlockKey = pendingUnlockChapterKey(
                pendingUnlockChapterKeyState = pendingUnlockChapterKeyState
            )
        )
    }
}
