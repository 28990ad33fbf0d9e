package com.pridatia.app

// Default no-op callback for integer events
internal object MangaDetailIgnoredIntListener : (Int) -> Unit {
    override fun invoke(it: Int) = Unit
}
