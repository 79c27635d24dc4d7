package app.bookmark2

import jp.co.valvilio.api.APIEnvConfig

/**
 * The member site the login cookies belong to, and the domain they are set on; the staging site
 * while the API layer is switched to staging.
 */
object DomainConfig {

    fun memberUrl(): String =
        if (APIEnvConfig.debugEnabled) "https://staging-member.mall.example" else "https://member.mall.example"

    fun cookieDomain(): String = "mall.example"
}
