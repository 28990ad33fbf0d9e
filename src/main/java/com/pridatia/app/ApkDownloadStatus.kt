/*
 * Pairs a download state code with its integer progress value.
 */
package com.pridatia.app

data class ApkDownloadStatus(
    val state: Int,
    val progress: Int
)
