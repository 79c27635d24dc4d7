package app.chat.ui

/**
 * Plain enum; its constants carry no data.
 */
enum class AutoLoginState {
    ALREADY_LOGIN,
    CHAT_SWITCH_OFF,
    MANUAL_LOGIN,
    AUTO_LOGIN_COMPLETE,
    AUTO_LOGIN_ERROR,
    CHAT_DISABLED_BY_RAKUTEN,
    INITIALIZED
}
