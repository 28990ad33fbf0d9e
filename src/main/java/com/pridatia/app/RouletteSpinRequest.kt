/*
 * Request body for a spin; count defaults to one spin.
 */
package com.pridatia.app

data class RouletteSpinRequest(
    val count: Int = 1
)
