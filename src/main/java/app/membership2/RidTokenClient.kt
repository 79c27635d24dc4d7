/*
 * Fetches a member profile in two steps. It first gets an access token from TokenRepository, using
 * the member ApiService and request headers, and decodes that token string as RidToken JSON. It
 * then calls the profile endpoint with the token's authorization and uuid. Every request carries
 * the device's first non-loopback IPv4 address, found by scanning the network interfaces.
 */
package app.membership2

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import auth.RidConfig
import auth.TokenRepository
import com.valvilio.authentication.membership.models.MemberProfileResponse
import com.valvilio.authentication.membership.models.RidToken
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException

class RidTokenClient(staging: Boolean, private val baseUrl: String) {

    private val memberService = MembershipApiClient(staging, baseUrl)

    private fun buildHeaders(
        ip: String,
        ua: String,
        clientId: String,
        apiKey: String,
        authorization: String?
    ) = buildMap<String, String> {
        // The token request passes null, so only the profile call sends Authorization. An empty
        // string is also left out.
        if (!authorization.isNullOrEmpty()) {
            put("Authorization", authorization)
        }
        put("x-client-id", clientId)
        put("X-Client-UserAgent", ua)
        put("X-Client-IP", ip)
        put("apikey", apiKey)
        put("user-agent", ua)
    }

    suspend fun fetchRidToken(clientUserAgent: String, clientId: String, apiKey: String): MemberProfileResponse? {
        val clientIp = try {
            val en = NetworkInterface.getNetworkInterfaces()
            var ip = "127.0.0.1"
            loop@while (en.hasMoreElements()) {
                val intf = en.nextElement()
                val enumIpAddr = intf.inetAddresses
                while (enumIpAddr.hasMoreElements()) {
                    val inetAddress = enumIpAddr.nextElement()
                    if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                        // A null hostAddress gives an empty string, not the loopback default.
                        ip = inetAddress.hostAddress ?: ""
                        break@loop
                    }
                }
            }
            ip
        } catch (ex: SocketException) {
            ex.printStackTrace()
            "127.0.0.1"
        }

        TokenRepository.instance.requestAccessToken(RidConfig(
            memberService.memberApi,
            buildHeaders(clientIp, clientUserAgent, clientId, apiKey, null),
            baseUrl
        ))?.let {
            it.accessToken?.let {
                Moshi.Builder().apply { add(KotlinJsonAdapterFactory()) }.build().adapter(RidToken::class.java)
                    .fromJson(it)?.let {
                        return memberService.memberApi.fetchMemberProfile(
                            buildHeaders(clientIp, clientUserAgent, clientId, apiKey, it.authorization), it.uuid)
                    }
            }
        }
        // Reached when the token, its accessToken or the JSON decode is null. A successful decode
        // returns early from inside the lets.
        return null
    }

}
