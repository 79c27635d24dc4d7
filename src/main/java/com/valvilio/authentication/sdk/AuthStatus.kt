/*
 * Authentication states: not set, logged out, logged in and user presence.
 */
package com.valvilio.authentication.sdk

enum class AuthStatus{
    NOT_SET,
    LOGGED_OUT,
    LOGGED_IN,
    USER_PRESENCE
}
