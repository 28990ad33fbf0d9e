package com.pridatia.app

/**
 * Invokes the callback directly; any navigation or prompt is left to the caller.
 */
private fun runMangaDetailAuthRequired(onAuthRequired: () -> Unit) {
    onAuthRequired()
}
