/*
 * Sends one equip or unequip request and returns what the API call returns.
 */
package com.pridatia.app

internal suspend fun toggleInsigniaEquipResult(insigniaId: Int, equip: Boolean): ToggleInsigniaResponse {
    return ApiClient.api.toggleInsignia(ToggleInsigniaRequest(insigniaId, equip))
}
