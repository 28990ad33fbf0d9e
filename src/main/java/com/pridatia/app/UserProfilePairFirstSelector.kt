/*
 * Returns the first string of a pair as an untyped key value.
 */
package com.pridatia.app

internal object UserProfilePairFirstSelector : (Pair<String, String>) -> Any {
    override fun invoke(it: Pair<String, String>) = it.first
}
