package com.valvilio.shopping.webview

import com.valvilio.shopping.common.mall.MallConfigManager
import com.valvilio.shopping.home.mobilewebhome.URLTypeMatcher
import com.valvilio.shopping.memberservice.GMTokenManager

object WebLoginHelper {
    interface WebLoginType {
        /**
         *
         * They are usually custom js codes according to the element IDs in the page.
         *
         * @param username to fill in the username text field
         *
         * @param password to fill in the password text field
         *
         *
         */
        fun composeJS(username: String, password: String): String

        fun getURLType(): URLTypeMatcher.URLType

        fun getJS(): String {
            return buildLoginScript(this)
        }
    }

    fun findLoginType(url: String): WebLoginType? {
        val loginURLType: URLTypeMatcher.URLType? = MallConfigManager.INSTANCE.urlTypeMatcher.match(url)
        // Only URL types listed as login types map to a helper. An unmatched or null type gives
        // null, as does a login type with no enum entry.
        return if (URLTypeMatcher.LOGIN_URL_TYPES.contains(loginURLType)) {
            MemberWebLogin.values().firstOrNull { it.getURLType() == loginURLType }
        } else {
            null
        }
    }
}

/**
 * Javascript URL that fills in the stored credentials through the login script of [type].
 */
private fun buildLoginScript(type: WebLoginHelper.WebLoginType): String {
    val username = GMTokenManager.getUserName().orEmpty()
    val password = GMTokenManager.getPassword().orEmpty()

    // The javascript: prefix makes this usable as a URL loaded into the web view. trimMargin only
    // strips lines that start with '|', so the indentation stays.
    return  """javascript:
                function runAndroidJSLogin() {
                    try {
                        ${type.composeJS(username, password)}
                        return success;
                    } catch(err) {
                        return err.message;
                    }
                }
                runAndroidJSLogin();""".trimMargin()
}
