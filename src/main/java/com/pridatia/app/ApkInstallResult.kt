/*
 * Reports whether an APK install was launched, with an optional message that defaults to empty.
 */
package com.pridatia.app

data class ApkInstallResult(
    val launched: Boolean,
    val message: String = ""
)
