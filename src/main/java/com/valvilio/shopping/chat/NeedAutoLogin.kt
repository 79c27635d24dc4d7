/*
 * Stateless singleton ChatLoginAction case; one shared instance serves every use.
 */
package com.valvilio.shopping.chat

internal object NeedAutoLogin : ChatLoginAction()
