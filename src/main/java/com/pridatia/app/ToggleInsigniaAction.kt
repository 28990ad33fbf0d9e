package com.pridatia.app

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Click handler for one insignia; togglingInsigniaId and profileState are handed through so the
 * toggle can report progress and update the loaded profile.
 */
private class ToggleInsigniaAction(
    private val insignia: ProfileInsignia,
    private val scope: CoroutineScope,
    private val togglingInsigniaId: MutableState<Int?>,
    private val onAuthRequired: () -> Unit,
    private val context: Context,
    private val profileState: MutableState<LoadState<UserProfileResponse>>,
) : Function0<Unit> {
    override fun invoke() {
        // Requests the opposite of the current equipped flag read at click time.
        toggleInsigniaEquip(scope, togglingInsigniaId, onAuthRequired, context, profileState, insignia.id, insignia.equipped.not())
    }
}
