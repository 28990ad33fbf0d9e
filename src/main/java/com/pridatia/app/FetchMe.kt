/*
 * Returns the stored offline manga record for an id, which may be null.
 */
package com.pridatia.app

import android.content.Context

internal fun localManga(context: Context, mangaId: Int): OfflineMangaRecord? = OfflineReaderStore.getManga(context, mangaId)
