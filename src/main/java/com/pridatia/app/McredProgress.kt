package com.pridatia.app

/**
 * Progreso de McReD.
 */
data class McredProgress(
    val balance: Double = 0.0,
    val progress: Double = 0.0,
    val title: String = "",
    val prefix: String = "",
    val remaining: Double = 0.0
)
