package backend

import org.junit.rules.ExternalResource
import java.io.File

/**
 * Runs the backend stand-in for a test class and points the app at it the way the app reads its
 * API host: Remote Config's `apicDomain`, fetched from the file named by the system property
 * `firebase.remoteconfig.file` (which also holds `searchResultConfigList`, so that search results mix
 * sponsored items, source `gsp_ad`, in with the organic ones, `gsp`), the chat client's server, the
 * system property `chat.server`, and the pickup
 * sub-app's server, the system property `pickup.server`; and the member API key the member calls carry and the key
 * and IV the member id is encrypted with for tracking, settings with no built-in value (the system properties
 * `member.apikey`, `twapi.encrypt.key` and `twapi.encrypt.iv`). Use it as a class rule, so that it is set before the Application
 * starts: `companion object { @JvmField @ClassRule val backend = BackendRule() }`.
 */
class BackendRule : ExternalResource() {
    lateinit var server: BackendServer
    private lateinit var config: File

    override fun before() {
        server = BackendServer().start()
        config = File.createTempFile("remoteconfig", ".json")
        config.writeText(
            "{\"apicDomain\": \"${server.baseUrl.trimEnd('/')}\", \"searchResultConfigList\": " +
                "[{\"searchResultConfigList\": [{\"source\": \"gsp\", \"count\": 20, \"repeat\": -1}, " +
                "{\"source\": \"gsp_ad\", \"count\": 2, \"repeat\": -1}]}]}"
        )
        System.setProperty("firebase.remoteconfig.file", config.path)
        System.setProperty("chat.server", server.baseUrl)
        System.setProperty("pickup.server", server.baseUrl)
        System.setProperty("recommend.server", server.baseUrl)
        System.setProperty("member.apikey", "local-member-key")
        System.setProperty("twapi.encrypt.key", "000102030405060708090a0b0c0d0e0f")
        System.setProperty("twapi.encrypt.iv", "0f0e0d0c0b0a09080706050403020100")
    }

    override fun after() {
        System.clearProperty("firebase.remoteconfig.file")
        System.clearProperty("chat.server")
        System.clearProperty("pickup.server")
        System.clearProperty("recommend.server")
        System.clearProperty("member.apikey")
        System.clearProperty("twapi.encrypt.key")
        System.clearProperty("twapi.encrypt.iv")
        config.delete()
        server.stop()
    }
}
