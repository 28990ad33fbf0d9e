/*
 * Holds the app configuration read from JSON: download URL, version, changelog lines, changelog
 * hash and reader ad URLs, with snake_case keys mapped via SerializedName.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class AppConfigResponse(
    @SerializedName("app_download_url") val appDownloadUrl: String = "",
    @SerializedName("app_version") val appVersion: String = "",
    @SerializedName("app_changelog") val appChangelog: List<String> = emptyList(),
    @SerializedName("app_changelog_hash") val appChangelogHash: String = "",
    @SerializedName("reader_ad_urls") val readerAdUrls: List<String> = emptyList(),
)
