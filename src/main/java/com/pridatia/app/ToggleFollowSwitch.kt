/*
 * Adapts toggleFollow to a switch's Boolean callback. The checked value is not passed on, so this
 * makes the same toggleFollow call as ToggleFollowAction whatever the switch reports.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ToggleFollowSwitch(
    private val scope: CoroutineScope,
    private val bookmarkLoadingState: MutableState<Boolean>,
    private val bookmarkMessageState: MutableState<String?>,
    private val isBookmarkedState: MutableState<Boolean>,
    private val onAuthRequired: () -> Unit,
    private val mangaId: Int
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        toggleFollow(scope, bookmarkLoadingState, bookmarkMessageState, isBookmarkedState, onAuthRequired, mangaId)
                                }
}
