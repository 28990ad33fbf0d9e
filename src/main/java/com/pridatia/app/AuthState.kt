/*
 * The three states of login: still checking, logged in or logged out.
 */
package com.pridatia.app

sealed class AuthState {
    data object Checking : AuthState()
    data object LoggedIn : AuthState()
    data object LoggedOut : AuthState()
}
