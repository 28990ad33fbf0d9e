/*
 * Shared rounded-corner shapes from 10dp to 24dp; pill's 999dp radius is clamped, which rounds the
 * ends fully.
 */
package com.pridatia.app

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object MvShapes {
    val small = RoundedCornerShape(10.dp)
    val medium = RoundedCornerShape(16.dp)
    val large = RoundedCornerShape(20.dp)
    val xl = RoundedCornerShape(24.dp)
    val pill = RoundedCornerShape(999.dp)
}
