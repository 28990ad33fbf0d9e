/*
 * Pairs an Int enabled value with a header string; defaults allow building it without arguments.
 */
package com.pridatia.app

data class SecurityInfo(
    val enabled: Int = 0,
    val header: String = ""
)
