package com.pridatia.app

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

internal class MangaDetailBulkDownload(
    private val context: Context,
    private val chapterList: List<ChapterItem>,
    private val meState: MutableState<AuthMeResponse?>,
    private val selectedBulkDownloadKeysState: MutableState<Set<String>>,
    private val showBulkDownloadDialogState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // A null user fails this check, so signed-out users get the toast and no dialog.
        if (!hasVip1Capability(meState.value)) {
            Toast.makeText(context, "Descargas solo disponibles para usuarios VIP.", Toast.LENGTH_LONG).show()
            return
        }
        // Preselect every chapter, keyed as "index|slug"
        selectedBulkDownloadKeysState.value = chapterList.map { "${it.index}|${it.chapterSlug}" }.toSet()
        // Shown only after the selection is filled, so the dialog opens with every chapter already
        // chosen.
        showBulkDownloadDialogState.value = true
    }
}

/**
 * Downloads come with VIP Max: the server's has_vip_1 flag or the vip_1 role, as the home hero reads them.
 */
internal fun hasVip1Capability(me: AuthMeResponse?): Boolean =
    me != null && (me.user.hasVip1 || me.user.roles.contains("vip_1"))
