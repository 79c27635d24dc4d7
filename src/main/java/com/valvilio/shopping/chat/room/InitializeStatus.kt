package com.valvilio.shopping.chat.room

/**
 * Plain enum; its constants carry no data.
 */
internal enum class InitializeStatus {
    ALREADY_LOGIN,
    CHAT_SWITCH_OFF,
    MANUAL_LOGIN,
    AUTO_LOGIN_COMPLETE,
    AUTO_LOGIN_ERROR,
    CHAT_DISABLED_BY_RAKUTEN,
    INITIALIZED
}
