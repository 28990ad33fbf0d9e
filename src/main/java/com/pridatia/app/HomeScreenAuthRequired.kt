/*
 * Runs the given callback once, passing nothing and returning nothing.
 */
package com.pridatia.app

fun homeScreenAuthRequired(
    onAuthRequired: () -> Unit,
) {
    onAuthRequired()
}
