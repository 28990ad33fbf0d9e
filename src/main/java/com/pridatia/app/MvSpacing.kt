/*
 * Fixed spacing scale from 4dp to 32dp for padding and gaps.
 */
package com.pridatia.app

import androidx.compose.ui.unit.dp

object MvSpacing {
    val xs = 4.dp
    val sm = 8.dp
    val md = 12.dp
    val lg = 16.dp
    val xl = 24.dp
    val xxl = 32.dp
}
