/*
 * Lets the spinning flag be passed wherever a (Boolean) -> Unit is expected; each call overwrites
 * the flag.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

// Adaptador: setIsSpinning(spinning: Boolean) → isSpinning.value = spinning
internal class SpinningStateSetter(
    private val isSpinning: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(spinning: Boolean) = run { isSpinning.value = spinning }
}
