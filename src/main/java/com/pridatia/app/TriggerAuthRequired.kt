/*
 * Invokes the given auth-required callback immediately and adds no other logic.
 */
package com.pridatia.app

internal fun triggerAuthRequired(onAuthRequired: () -> Unit) = onAuthRequired()
