/*
 * Toggle reply holding a success flag and the equipped integer list, both defaulting when absent.
 */
package com.pridatia.app

data class ToggleInsigniaResponse(
    val ok: Boolean = false,
    val equipped: List<Int> = emptyList()
)
