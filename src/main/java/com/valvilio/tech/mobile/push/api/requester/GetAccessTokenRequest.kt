package com.valvilio.tech.mobile.push.api.requester

import com.valvilio.tech.mobile.push.model.MemberType

/**
 * Class for getting access token depending on the given parameters
 * A part of [TokenRequester.sendRequest]
 *
 * Usage Example:
 * When member type is [MemberType.NON_MEMBER]
```
 * # Request URL
 * https://<your-base-domain>/pnp/non-member/register-android/oauth2/token
 *
 * # Request Headers
 * Content-Type: application/x-www-form-urlencoded
 * Authorization: <Exchange-Token>
 *
 * # Request Body
 * grant_type=client_credentials
```
 *
 * When member type is [MemberType.MEMBER]
```
 * # Request URL
 * https://<your-base-domain>/pnp/member/register-android/access_token
 *
 * # Request Headers
 * Content-Type: application/x-www-form-urlencoded
 * Authorization: <Exchange-Token>
```
 */
class GetAccessTokenRequest(api: TokenRequester) : TokenBaseRequest(api) {
    /**
     * A null memberType takes the else branch and uses the member path. This runs after the base
     * initializer, so urlBuilder already holds the domain.
     */
    init {
        if (api.memberType === MemberType.NON_MEMBER) {
            setUrlPath("pnp/non-member/register-android/oauth2/token")
            // Only the non-member token endpoint gets a form field. The member request posts an
            // empty form body.
            setBodyParam("grant_type", "client_credentials")
        } else {
            setUrlPath("pnp/member/register-android/access_token")
        }
    }
}
