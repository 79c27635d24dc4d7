/*
 * Holds one NewsletterApiClient built from RemoteConfigManager.apicDomain at construction.
 */
package app.client

import api.NewsletterApiClient
import app.remoteconfig.RemoteConfigManager

class NewsLetterService {
    val api: NewsletterApiClient = NewsletterApiClient(RemoteConfigManager.apicDomain)
}
