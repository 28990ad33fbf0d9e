/*
 * Describes a comment badge by id, name and image, with empty defaults.
 */
package com.pridatia.app

data class CommentInsignia(
    val id: Int = 0,
    val name: String = "",
    val image: String = ""
)
