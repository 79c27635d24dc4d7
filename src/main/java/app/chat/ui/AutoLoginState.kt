package app.chat.ui

/**
 * Outcome of logging in the chat roles, posted by AutoLoginJob on AutoLoginViewModel.loginState.
 */
enum class AutoLoginState {
    ALREADY_LOGIN,
    AUTO_LOGIN_COMPLETE,
    AUTO_LOGIN_ERROR,
    MANUAL_LOGIN,
    CHAT_DISABLED_BY_RAKUTEN,
    INITIALIZED
}
