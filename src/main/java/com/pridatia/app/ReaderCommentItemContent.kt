/*
 * Renders the reader comment at a lazy-list index as a padded card and passes the profile-open
 * callback through unchanged.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.ReaderCommentItemContent(
    index: Int,
    items: List<ReaderCommentItem>,
    onOpenUserProfile: (Int) -> Unit
) {
    // items[index] throws if the index is outside the list.
    ReaderCommentCard(
        comment = items[index],
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        onOpenUserProfile = onOpenUserProfile
    )
}
