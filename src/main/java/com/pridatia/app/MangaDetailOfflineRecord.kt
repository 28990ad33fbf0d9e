/*
 * Reads one manga's offline record from OfflineReaderStore; the result may be null.
 */
package com.pridatia.app

import android.content.Context

internal fun mangaDetailOfflineRecord(context: Context, mangaId: Int): OfflineMangaRecord? {
    return OfflineReaderStore.getManga(context, mangaId)
}
