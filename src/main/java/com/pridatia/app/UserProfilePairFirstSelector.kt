package com.pridatia.app

@Suppress("FunctionName", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER")
internal object UserProfilePairFirstSelector : Function1<Pair<String, String>, Any> {
    /**
     * Key selector that uses the pair's first string, so firsts should be unique in a list.
     */
    override fun invoke(it: Pair<String, String>) = it.first
}
