/*
 * Applies a toggle in two steps: it writes it to the Compose state first, then passes it with the
 * context to NsfwPrefsStore.setEnabled.
 */
package com.pridatia.app

class NsfwEnabledChanged(
  private val context: android.content.Context,
  private val nsfwEnabledState: androidx.compose.runtime.MutableState<Boolean>
) : (Boolean) -> Unit {
  override fun invoke(enabled: Boolean) {
    writeNsfwEnabled(nsfwEnabledState, enabled)
    NsfwPrefsStore.setEnabled(context, enabled)
  }
}
