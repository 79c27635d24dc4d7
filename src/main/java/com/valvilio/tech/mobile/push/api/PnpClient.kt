package com.valvilio.tech.mobile.push.api

import com.valvilio.tech.mobile.push.model.FilterType
import com.valvilio.tech.mobile.push.model.GetDenyTypeResult
import com.valvilio.tech.mobile.push.model.GetPushedHistoryParam
import com.valvilio.tech.mobile.push.model.GetPushedHistoryResult
import com.valvilio.tech.mobile.push.model.MemberType
import app.push.model.RegisterDeviceParam
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * PnpClient which acts as a wrapper for all the API calls
 *
 */
internal class PnpClient(builder: Builder) {
    val okHttpClient: OkHttpClient?
    val domain: String
    val clientId: String?
    val clientSecret: String?
    var accessToken: String?
    val deviceId: String?
    var userId: String?
    var clientType: String
    /**
     * These are mutable so the token, user and types can change between calls; each request reads
     * them when it is built.
     */
    var memberType: MemberType

    /**
     * Sends the request and returns OkHttp's response, or null when no OkHttpClient is set. An
     * empty or null access token is rejected with IllegalArgumentException for every client type,
     * even though only "apic" sends it as a header.
     */
    @Throws(IOException::class)
    fun execute(request: PnpBaseRequest): Response? {
        if (accessToken.isNullOrEmpty()) {
            throw IllegalArgumentException("Specify valid access token, it should not be null or empty")
        }
        val okRequestBuilder = Request.Builder()
            .url(request.url)
            .method(request.method, request.formBody)
        // For "apic" the token goes into the Authorization header as-is; "rae" already carries it
        // as access_token in the body or query.
        if (clientType == "apic") {
            accessToken?.let {
                okRequestBuilder.addHeader(
                    "Authorization",
                    it
                )
            }
        }
        return okHttpClient?.newCall(okRequestBuilder.build())?.execute()
    }

    /**
     * Gets the pushed history list.
     *
     * @param param   the parameters.
     * @return pushed history.
     * @throws JSONException the json exception.
     * @throws IOException   the io exception.
     */
    @Throws(JSONException::class, IOException::class)
    fun getPushedHistory(param: GetPushedHistoryParam?): GetPushedHistoryResult {
        // A null param sends nothing and yields a result built from an empty object.
        val response = param?.let { execute(GetPushedHistoryRequest(this, it)) }
        // string() reads the whole body and closes it; a missing response or body is treated as
        // "{}", which passes checkError.
        val bodyString = response?.body?.string() ?: "{}"
        val root = JSONObject(bodyString)
        if (root.optInt("statusCode") != HttpURLConnection.HTTP_BAD_REQUEST) { // a 400 status is not checked for errors
            RequestUtils.checkError(root)
        }
        return GetPushedHistoryResult(root)
    }

    /**
     * Register device.
     *
     * @param param the param obj.
     * @throws JSONException the json exception.
     * @throws IOException   the io exception.
     */
    @Throws(JSONException::class, IOException::class)
    fun registerDevice(param: RegisterDeviceParam?) {
        // A null param skips the call and returns without error.
        val response = param?.let { execute(RegisterDeviceRequest(this, it)) }
        val bodyString = response?.body?.string() ?: "{}"
        val root = JSONObject(bodyString)
        RequestUtils.checkError(root)
    }

    /**
     * Unregister device.
     *
     * @throws JSONException the json exception.
     * @throws IOException   the io exception.
     */
    @Throws(JSONException::class, IOException::class)
    fun unregisterDevice() {
        // An error/error_description pair, or any statusCode other than 200 or 400, throws
        // PnpException.
        val response = execute(UnregisterDeviceRequest(this))
        val bodyString = response?.body?.string() ?: "{}"
        val root = JSONObject(bodyString)
        if (root.optInt("statusCode") != HttpURLConnection.HTTP_BAD_REQUEST) { // a 400 status is not checked for errors
            RequestUtils.checkError(root)
        }
    }

    /**
     * Get deny type.
     *
     * @return the result.
     * @throws JSONException the json exception.
     * @throws IOException   the io exception.
     */
    @Throws(JSONException::class, IOException::class)
    fun getDenyType(): GetDenyTypeResult {
        val response = execute(GetDenyTypeRequest(this))
        val bodyString = response?.body?.string() ?: "{}"
        val root = JSONObject(bodyString)
        // Error replies throw PnpException before the result is parsed.
        RequestUtils.checkError(root)
        return GetDenyTypeResult(root)
    }

    /**
     * set deny type.
     *
     * @param pushFilter the push filter params.
     * @throws JSONException the json exception.
     * @throws IOException   the io exception.
     */
    @Throws(JSONException::class, IOException::class)
    fun setDenyType(pushFilter: Map<String, FilterType>) {
        // The whole filter map is sent in one pushtype field; see RequestUtils.encodePushTypes.
        val response = execute(SetDenyTypeRequest(this, pushFilter))
        val bodyString = response?.body?.string() ?: "{}"
        val root = JSONObject(bodyString)
        RequestUtils.checkError(root)
    }

    /**
     * Set history status read.
     *
     * @param requestId         the unique request id.
     * @param pushType          the push type.
     * @param registerDateStart the start date of date range.
     * @param registerDateEnd   the end date of date range.
     * @throws JSONException the json exception.
     * @throws IOException   the io exception.
     */
    @Throws(JSONException::class, IOException::class)
    fun setHistoryStatusRead(
        requestId: String?,
        pushType: String?,
        registerDateStart: Date?,
        registerDateEnd: Date?
    ) {
        // markAsRead true selects the read endpoint; null arguments are left out of the request.
        val response = execute(
            SetHistoryStatusRequest(
                this,
                requestId,
                true,
                pushType,
                registerDateStart,
                registerDateEnd
            )
        )
        val bodyString = response?.body?.string() ?: "{}"
        val root = JSONObject(bodyString)
        RequestUtils.checkError(root)
    }

    /**
     * Set history status unread.
     *
     * @param requestId         the unique request id.
     * @param pushType          the push type.
     * @param registerDateStart the start date of date range.
     * @param registerDateEnd   the end date of date range.
     * @throws JSONException the json exception.
     * @throws IOException   the io exception.
     */
    @Throws(JSONException::class, IOException::class)
    fun setHistoryStatusUnread(
        requestId: String?,
        pushType: String?,
        registerDateStart: Date?,
        registerDateEnd: Date?
    ) {
        // Same request as setHistoryStatusRead with markAsRead false, so only the path differs.
        val response = execute(
            SetHistoryStatusRequest(
                this,
                requestId,
                false,
                pushType,
                registerDateStart,
                registerDateEnd
            )
        )
        val bodyString = response?.body?.string() ?: "{}"
        val root = JSONObject(bodyString)
        RequestUtils.checkError(root)
    }

    /**
     * The type Builder.
     */
    class Builder {
        var okHttpClient: OkHttpClient? = null
        /**
         * Defaults are client type "rae" and member type NON_MEMBER. The domain is the base URL,
         * and each request appends its path segments to it.
         */
        var domain = "https://api.example"
        var clientId: String? = null
        var clientSecret: String? = null
        /**
         * Access token and user id are optional here, but execute() fails without an access token.
         */
        var accessToken: String? = null
        var deviceId: String? = null
        var userId: String? = null
        var clientType = "rae"
        var memberType = MemberType.NON_MEMBER

        /**
         * With okHttpClient.
         *
         * @param okHttpClient the okHttpClient.
         * @return the builder.
         */
        fun withOkHttpClient(okHttpClient: OkHttpClient?): Builder {
            this.okHttpClient = okHttpClient
            return this
        }

        /**
         * With server domain.
         *
         * @param domain the server domain.
         * @return the builder.
         */
        fun withDomain(domain: String): Builder {
            this.domain = domain
            return this
        }

        /**
         * With client id.
         *
         * @param clientId the client id.
         * @return the builder.
         */
        fun withClientId(clientId: String?): Builder {
            this.clientId = clientId
            return this
        }

        /**
         * With client secret.
         *
         * @param clientSecret the client secret.
         * @return the builder.
         */
        fun withClientSecret(clientSecret: String?): Builder {
            this.clientSecret = clientSecret
            return this
        }

        /**
         * With access token.
         *
         * @param accessToken the access token.
         * @return the builder.
         */
        fun withAccessToken(accessToken: String?): Builder {
            this.accessToken = accessToken
            return this
        }

        /**
         * @param deviceId the device id.
         * @return the builder.
         */
        fun withDeviceId(deviceId: String?): Builder {
            this.deviceId = deviceId
            return this
        }

        /**
         * @param userId the user id.
         * @return the builder.
         */
        fun withUserId(userId: String?): Builder {
            this.userId = userId
            return this
        }

        /**
         * the client type.
         *
         * @param clientType client type.
         * @return the builder.
         */
        fun withClientType(clientType: String): Builder {
            this.clientType = clientType
            return this
        }

        /**
         * the member type.
         *
         * @param memberType member type.
         * @return the builder.
         */
        fun withMemberType(memberType: MemberType): Builder {
            this.memberType = memberType
            return this
        }

        /**
         * Builds a pnp client.
         *
         * @return PnpClient client.
         */
        fun build(): PnpClient {
            // Only these four are checked. The constructor itself does not validate, so going
            // through build() is what guarantees a non-null OkHttpClient.
            require(okHttpClient != null) { "OkHttpClient not set" }
            require(clientId != null) { "Client-Id not set" }
            require(clientSecret != null) { "Client-Secret not set" }
            require(deviceId != null) { "Device-Id not set" }
            return PnpClient(this)
        }
    }

    companion object {
        /**
         * New builder.
         *
         * @return the builder.
         */
        fun newBuilder(): Builder? {
            return Builder()
        }
    }

    /**
     * Instantiates a new pnp client.
     *
     * @param builder the builder to create pnp client.
     */
    init {
        // Copies builder state once, so later builder changes do not affect this client.
        // accessToken, userId, clientType and memberType stay mutable here.
        okHttpClient = builder.okHttpClient
        domain = builder.domain
        clientId = builder.clientId
        clientSecret = builder.clientSecret
        accessToken = builder.accessToken
        deviceId = builder.deviceId
        userId = builder.userId
        clientType = builder.clientType
        memberType = builder.memberType
    }
}
