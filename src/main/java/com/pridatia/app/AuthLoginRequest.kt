/*
 * Immutable username and password pair; equality compares both fields.
 */
package com.pridatia.app

data class AuthLoginRequest(
    val username: String,
    val password: String
)
