package com.pridatia.app

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * One comment as the detail screen, the reader and the wall show it. Each action shows only when
 * its callback is given; edit and delete only on the user's own comment. A card that is not
 * expanded cuts the text at three lines.
 */
@Composable
internal fun ReaderCommentCard(
    comment: ReaderCommentItem,
    modifier: Modifier = Modifier,
    expanded: Boolean = true,
    onReply: (() -> Unit)? = null,
    isOwnComment: Boolean = false,
    onEdit: (() -> Unit)? = null,
    onDelete: (() -> Unit)? = null,
    replyCount: Int = 0,
    threadExpanded: Boolean = false,
    onToggleThread: (() -> Unit)? = null,
    onLike: (() -> Unit)? = null,
    onOpenUserProfile: ((Int) -> Unit)? = null
) {
    Card(modifier = modifier.fillMaxWidth(), shape = MvShapes.medium) {
        Box {
            if (comment.style.backgroundUrl.isNotBlank()) {
                AsyncImage(
                    model = comment.style.backgroundUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    onSuccess = ReaderCommentCardBackgroundStart,
                    modifier = Modifier.matchParentSize()
                )
            }
            Column(Modifier.padding(MvSpacing.md), verticalArrangement = Arrangement.spacedBy(MvSpacing.xs)) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(MvSpacing.sm)) {
                    val openProfile = onOpenUserProfile?.let { ReaderCommentAvatarOpenProfile(it, comment) }
                    Box(Modifier.size(40.dp).clickable(enabled = openProfile != null) { openProfile?.invoke() }) {
                        AsyncImage(
                            model = comment.author.avatar,
                            contentDescription = comment.author.name,
                            contentScale = ContentScale.Crop,
                            onSuccess = ReaderCommentCardAvatarStart,
                            modifier = Modifier.padding(4.dp).matchParentSize().clip(CircleShape)
                        )
                        if (comment.style.frameUrl.isNotBlank()) {
                            AsyncImage(
                                model = comment.style.frameUrl,
                                contentDescription = null,
                                onSuccess = ReaderCommentCardFrameStart,
                                modifier = Modifier.matchParentSize()
                            )
                        }
                    }
                    Column(Modifier.weight(1f)) {
                        val openByName = onOpenUserProfile?.let { ReaderCommentNameOpenProfile(it, comment) }
                        Text(
                            comment.author.name,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier.clickable(enabled = openByName != null) { openByName?.invoke() }
                        )
                        val meta = listOf(comment.author.vipLabel, comment.timeAgo).filter { it.isNotBlank() }
                        if (meta.isNotEmpty()) {
                            Text(meta.joinToString(" · "), style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }
                Text(
                    stripHtmlTags(comment.content),
                    maxLines = if (expanded) Int.MAX_VALUE else 3,
                    overflow = TextOverflow.Ellipsis
                )
                // Wraps on narrow screens, so each action keeps its label whole.
                FlowRow(itemVerticalAlignment = Alignment.CenterVertically) {
                    if (onLike != null) {
                        TextButton(onClick = onLike) { with(ReaderCommentLikeButtonContent(comment)) { Content() } }
                    }
                    if (onReply != null) TextButton(onClick = onReply) { Text("Responder") }
                    if (isOwnComment && onEdit != null) TextButton(onClick = onEdit) { Text("Editar") }
                    if (isOwnComment && onDelete != null) TextButton(onClick = onDelete) { Text("Eliminar") }
                }
                if (replyCount > 0 && onToggleThread != null) {
                    TextButton(onClick = onToggleThread) {
                        with(ReaderCommentRepliesButtonContent(threadExpanded, replyCount)) { Content() }
                    }
                }
            }
        }
    }
}

/**
 * Comment text as plain text: tags dropped, line breaks kept, common entities decoded.
 */
internal fun stripHtmlTags(html: String): String =
    html.replace(Regex("(?i)<br\\s*/?>|</p>"), "\n")
        .replace(Regex("<[^>]*>"), "")
        .replace("&nbsp;", " ")
        .replace("&lt;", "<")
        .replace("&gt;", ">")
        .replace("&quot;", "\"")
        .replace("&#39;", "'")
        .replace("&amp;", "&")
        .trim()
