/*
 * Closed set of app destinations: screens without parameters are singleton objects, and screens
 * needing context carry ids in data classes, so a `when` over Screen can be exhaustive.
 */
package com.pridatia.app

sealed class Screen {
    data object Home : Screen()
    data object Roulette : Screen()
    data class Detail(val mangaId: Int) : Screen()
    data object Library : Screen()
    data object Profile : Screen()
    data object Settings : Screen()
    /** Perfil público de otro usuario. */
    data class UserProfile(val userId: Int) : Screen()
    data object ChapterNotifications : Screen()
    data object FilterLibrary : Screen()
    /**
     * The chapter may be given by index, by slug, by both or by neither, since both are nullable.
     */
    data class Reader(val mangaId: Int, val capIndex: Int?, val chapterSlug: String?) : Screen()
    // Modo offline
    data object OfflineLibrary : Screen()
    data class OfflineDetail(val mangaId: Int) : Screen()
    data class OfflineReader(val mangaId: Int, val chapterIndex: Int, val chapterSlug: String?) : Screen()
}
