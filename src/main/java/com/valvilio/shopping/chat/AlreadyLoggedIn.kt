package com.valvilio.shopping.chat

/**
 * The role's Firebase user is already signed in as uid.
 */
internal data class AlreadyLoggedIn(val uid: String) : ChatLoginAction()
