package com.pridatia.app

/**
 * Blank genre means no genre filter; paging restarts at 1.
 */
fun clearGenreAction(
    onQueryChange: (HomeQuery) -> Unit,
    query: HomeQuery,
    onPageChange: (Int) -> Unit
): () -> Unit = {
    onQueryChange(query.copy(genre = ""))
    onPageChange(1)
}
