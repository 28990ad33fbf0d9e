/*
 * Shows the top donors section in a lazy list item from the current donors load state, passing on
 * the callback that opens a user profile by id.
 */
package com.pridatia.app

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class TopDonorsItem(
    private val onOpenUserProfile: (Int) -> Unit,
    private val topDonorsState: MutableState<LoadState<TopDonorsResponse>>
) {
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        val topDonors = readTopDonorsState(topDonorsState)
        TopDonorsSection(topDonors, onOpenUserProfile)
    }
}
