package com.valvilio.shopping.webview

import com.valvilio.shopping.home.mobilewebhome.URLTypeMatcher

enum class MemberWebLogin : WebLoginHelper.WebLoginType {
    GENERAL {
        // The ids depend on the element ids of the web sign-in page and must change if the form
        // changes.
        override fun composeJS(username: String, password: String): String {
            return """
                            document.getElementById('form:userId').value='${username.escapeForJsString()}'
                            document.getElementById('form:password').value='${password.escapeForJsString()}'
                            document.getElementById('form:loginBtn').click()""".trimIndent()
        }

        override fun getURLType(): URLTypeMatcher.URLType = URLTypeMatcher.URLType.MALL_OMNI_LOGIN
    },

    CHECKOUT {
        override fun composeJS(username: String, password: String): String {
            return """
                            document.getElementById('username').value='${username.escapeForJsString()}'
                            document.getElementById('password').value='${password.escapeForJsString()}'
                            var memberLoginButton = $('#checkout_login_member_signin_btn').length == 1 ? $('#checkout_login_member_signin_btn').first() : $('.qa-memberLogin-login-btn').first();
                            memberLoginButton.click();""".trimIndent()
        }

        override fun getURLType(): URLTypeMatcher.URLType = URLTypeMatcher.URLType.CHECKOUT_SIGN_IN
    };

    /**
     * Compose a piece of JS code for executing the auto-filling of username,
     * password and submit the sign-in button.
     *
     * @param username to fill in the username text field
     *
     * @param password to fill in the password text field
     *
     */
    abstract override fun composeJS(username: String, password: String): String

    abstract override fun getURLType(): URLTypeMatcher.URLType
}

/**
 * Escapes a value so it can be placed inside a single-quoted JavaScript string literal.
 */
private fun String.escapeForJsString(): String =
        replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
