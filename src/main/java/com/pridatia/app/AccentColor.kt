/*
 * Lists the four accent color choices: Blue, Emerald, Amber and Rose.
 */
package com.pridatia.app

enum class AccentColor {
    Blue, Emerald, Amber, Rose
}
