/*
 * Runs the given callback once, synchronously, with no checks of its own.
 */
package com.pridatia.app

internal fun runMangaDetailAuthRequired(onAuthRequired: () -> Unit) {
    onAuthRequired()
}
