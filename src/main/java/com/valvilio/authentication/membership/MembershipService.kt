/*
 * Fetches the current member's profile in two network steps: an access token is requested through
 * AuthenticationManager with headers lacking Authorization, its accessToken string is parsed as
 * JSON into a RidToken, and that token's authorization and uuid drive the profile request. Both
 * steps send the same client ID, API key, user agent and local IPv4 address, looked up once per
 * call. A null token response, a null accessToken or JSON that parses to null each end in a null
 * result.
 */
package com.valvilio.authentication.membership

import androidx.annotation.VisibleForTesting
import com.valvilio.authentication.membership.models.MemberProfileResponse
import com.valvilio.authentication.membership.models.RidToken
import com.valvilio.authentication.sdk.AccessToken
import com.valvilio.authentication.sdk.AuthenticationManager
import com.valvilio.authentication.sdk.RidConfiguration
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException

class MembershipService(
  private val isSTG: Boolean,
  private val baseURL: String,
  private val memberRetrofitService: MemberRetrofitService = MemberRetrofitService(
    isSTG,
    baseURL
  )
) {
  @VisibleForTesting
  fun buildRequestHeaders(
    ip: String,
    ua: String,
    clientId: String,
    apiKey: String,
    authorization: String? = null,
  ): Map<String, String> {
    return buildMap {
      // Authorization is left out when null or empty, which is how the token request is built.
      if (!authorization.isNullOrEmpty()) {
        this["Authorization"] = authorization
      }
      this["x-client-id"] = clientId
      // The user agent goes out twice, here and under user-agent.
      this["X-Client-UserAgent"] = ua
      this["X-Client-IP"] = ip
      this["apikey"] = apiKey
      this["user-agent"] = ua
    }
  }

  suspend fun getMemberInfo(
    ua: String,
    clientId: String,
    apiKey: String
  ): MemberProfileResponse? {
    val ip = getLocalIpAddress()
    val tokenResponse: AccessToken = AuthenticationManager.instance.requestAccessToken(
      null,
      RidConfiguration(
        memberRetrofitService.memberService,
        buildRequestHeaders(ip, ua, clientId, apiKey)
      )
    ) ?: return null
    // A fresh Moshi with reflective Kotlin support is built on each call; malformed JSON makes
    // fromJson throw to the caller.
    val moshi: Moshi = Moshi.Builder()
      .add(KotlinJsonAdapterFactory())
      .build()
    val ridToken = tokenResponse.accessToken?.let {
      moshi.adapter(RidToken::class.java).fromJson(it)
    }

    return ridToken?.let {
      memberRetrofitService.memberService.getMemberProfile(
        buildRequestHeaders(
          ip,
          ua,
          clientId,
          apiKey,
          it.authorization
        ),
        it.uuid
      )
    }
  }

  @VisibleForTesting
  internal fun getLocalIpAddress(): String {
    try {
      val interfaces = NetworkInterface.getNetworkInterfaces()
      while (interfaces.hasMoreElements()) {
        val networkInterface = interfaces.nextElement()
        val addresses = networkInterface.inetAddresses
        while (addresses.hasMoreElements()) {
          val address = addresses.nextElement()
          if (!address.isLoopbackAddress && address is Inet4Address) {
            return address.hostAddress ?: ""
          }
        }
      }
    } catch (e: SocketException) {
      e.printStackTrace()
    }

    return "127.0.0.1"
  }
}
