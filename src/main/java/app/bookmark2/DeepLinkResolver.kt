package app.bookmark2

import app.deeplink.ErrorCodeRegistry

/**
 * Tells which in-app URL type a link is, by the router's rules.
 */
class DeepLinkResolver private constructor() {

    fun linkType(link: String?): ErrorCodeRegistry.LinkType = ErrorCodeRegistry.classify(link)

    companion object {
        private val resolver = DeepLinkResolver()

        @JvmStatic
        fun instance(): DeepLinkResolver = resolver
    }
}
