/*
 * Closes the bulk download dialog by clearing its shared visibility flag, leaving selection and
 * download state untouched.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

internal class DismissBulkDownloadDialog(
    private val showBulkDownloadDialogState: MutableState<Boolean>,
) : () -> Unit {
    private var showBulkDownloadDialog by showBulkDownloadDialogState

    override fun invoke() {
        showBulkDownloadDialog = false
    }
}
