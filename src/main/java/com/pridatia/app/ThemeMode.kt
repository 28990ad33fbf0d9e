/*
 * Four theme choices, which ThemeStore persists by their enum names.
 */
package com.pridatia.app

enum class ThemeMode {
    Auto, Light, Dark, Amoled
}
