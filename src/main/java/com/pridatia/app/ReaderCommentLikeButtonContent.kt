/*
 * Draws the inner content of the like control for one comment: a 16 dp thumbs-up icon, a 4 dp gap
 * and a label. Icon and label read only comment.liked and comment.likeCount, and it holds no click
 * handling, so it is meant to sit inside a row such as a button's content.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ThumbUp
import androidx.compose.material.icons.rounded.ThumbUp
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Botón “Me gusta” para comentarios en el lector. */
internal class ReaderCommentLikeButtonContent(
    private val comment: ReaderCommentItem
) {
@Composable
fun RowScope.Content (){
        // A liked comment gets the filled icon and the primary color on both icon and text;
        // otherwise the outlined icon and the surrounding content color are used.
        val likeIcon = if (comment.liked) Icons.Rounded.ThumbUp else Icons.Outlined.ThumbUp
        Icon(
            imageVector = likeIcon,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = if (comment.liked) MaterialTheme.colorScheme.primary else LocalContentColor.current
        )
        Spacer(Modifier.width(4.dp))
        // The count shows only when positive: likeCount 3 gives "Me gusta (3)", while 0 gives
        // plain "Me gusta".
        Text(
            text = if (comment.likeCount > 0) "Me gusta (${comment.likeCount})" else "Me gusta",
            color = if (comment.liked) MaterialTheme.colorScheme.primary else LocalContentColor.current
        )
    }
}
