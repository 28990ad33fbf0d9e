/*
 * Starts a star donation of a fixed amount by passing it to donateStarsWithConfirm, together with
 * the context, scope, auth callback and the user, dialog, input, donating and top-donors states.
 */
package com.pridatia.app

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class DonateStarsAction(
    private val donateAmount: Int,
    private val context: Context,
    private val scope: CoroutineScope,
    private val meState: MutableState<AuthMeResponse?>,
    private val onAuthRequired: () -> Unit,
    private val donatingState: MutableState<Boolean>,
    private val mangaId: Int,
    private val showDonateDialogState: MutableState<Boolean>,
    private val donateAmountInputState: MutableState<String>,
    private val topDonorsState: MutableState<LoadState<TopDonorsResponse>>
) : () -> Unit {
    override fun invoke() {
        // The arguments are positional, so they must follow donateStarsWithConfirm's parameter
        // order. donateAmount goes last, although it is the first constructor field.
        donateStarsWithConfirm(context, scope, meState, onAuthRequired, donatingState, mangaId, showDonateDialogState, donateAmountInputState, topDonorsState, donateAmount)
    }
}
