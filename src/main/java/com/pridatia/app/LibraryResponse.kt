package com.pridatia.app

/**
 * statuses and counts are plain maps; missing JSON keys leave them empty.
 */
data class LibraryResponse(
    val items: List<LibraryItem> = emptyList(),
    val statuses: Map<String, String> = emptyMap(),
    val counts: Map<String, Int> = emptyMap(),
    // The entries grouped by status, where the server sends them so.
    val libraryStatuses: Map<String, List<LibraryItem>> = emptyMap()
)
