/*
 * Turns an insignia card tap into an equip or unequip request. The action flips the card's flag
 * and passes everything to toggleInsigniaEquip. That function calls the server in the given scope
 * and, on success, rewrites the profile's insignias from the returned ids. Errors show a toast,
 * and an auth-required answer calls onAuthRequired.
 */
package com.pridatia.app

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ToggleInsigniaAction(
    private val insignia: ProfileInsignia,
    private val scope: CoroutineScope,
    private val togglingInsigniaId: MutableState<Int?>,
    private val onAuthRequired: () -> Unit,
    private val context: Context,
    private val profileState: MutableState<LoadState<UserProfileResponse>>,
) : () -> Unit {
    override fun invoke() {
        // Example: a card with equipped = true sends equip = false, which asks the server to
        // unequip it.
        toggleInsigniaEquip(scope, togglingInsigniaId, onAuthRequired, context, profileState, insignia.id, insignia.equipped.not())
    }
}

/**
 * Only one toggle runs at a time: togglingInsigniaId is set until the answer is in. The server's
 * list of equipped ids replaces every card's flag, since equipping one may unequip another.
 */
internal fun toggleInsigniaEquip(
    scope: CoroutineScope,
    togglingInsigniaId: MutableState<Int?>,
    onAuthRequired: () -> Unit,
    context: Context,
    profileState: MutableState<LoadState<UserProfileResponse>>,
    insigniaId: Int,
    equip: Boolean,
) {
    togglingInsigniaId.value = insigniaId
    scope.launch {
        when (val state = runApiCall { toggleInsigniaEquipResult(insigniaId, equip) }) {
            is LoadState.Success -> {
                // The profile is read after the call returns, so edits made while the request ran
                // are kept. If the profile is no longer loaded, an ok answer is dropped.
                val current = profileState.value
                if (state.data.ok && current is LoadState.Success) {
                    profileState.value = LoadState.Success(
                        current.data.copy(insignias = current.data.insignias.map { it.copy(equipped = it.id in state.data.equipped) })
                    )
                } else if (!state.data.ok) {
                    Toast.makeText(context, "No se pudo cambiar la insignia.", Toast.LENGTH_SHORT).show()
                }
            }
            is LoadState.Error -> Toast.makeText(context, state.message, Toast.LENGTH_SHORT).show()
            is LoadState.AuthRequired -> onAuthRequired()
            else -> Unit
        }
        // Cleared once whichever branch ran has finished, including the error and auth branches.
        togglingInsigniaId.value = null
    }
}
