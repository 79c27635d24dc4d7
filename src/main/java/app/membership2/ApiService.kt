package app.membership2

import com.valvilio.authentication.membership.models.MemberProfileResponse
import com.valvilio.authentication.membership.models.TokenResponse
import ng.c_2
import ng.e_2
import ng.f_2
import ng.j
import ng.o_2
import ng.s_2
import ng.t_2

internal interface ApiService {

    /**
     * Both calls may return null, so callers must handle a missing body.
     */
    @e_2
    @o_2("twichibaapp/member/token")
    suspend fun requestToken(
        @j headers: Map<String, String>,
        @t_2("grant_type") grantType: String,
        @c_2("exchange_token") exchangeToken: String
    ): TokenResponse?

    @f_2("twichibaapp/members/{uuid}/profile")
    suspend fun fetchMemberProfile(
        @j headers: Map<String, String>,
        @s_2("uuid") uuid: String
    ): MemberProfileResponse?
}
