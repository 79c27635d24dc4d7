/*
 * Declares the chat HTTP endpoints as suspend Retrofit calls. Each POST sends its request object
 * as the body and the caller's chat token in the authToken header, then returns the decoded
 * response object. Paths are relative, so they resolve against the base URL of the Retrofit
 * instance that creates this interface.
 */
package app.chat

import com.valvilio.rakutenapi.model.chat.ChatChannelCreateRequest
import com.valvilio.rakutenapi.model.chat.ChatChannelCreateResponse
import com.valvilio.rakutenapi.model.chat.ChatGetChatChannelRequest
import com.valvilio.rakutenapi.model.chat.ChatGetChatChannelResponse
import com.valvilio.rakutenapi.model.chat.ChatGetShopInfoRequest
import com.valvilio.rakutenapi.model.chat.ChatGetShopInfoResponse
import com.valvilio.rakutenapi.model.chat.ChatServerTimeResponse
import com.valvilio.rakutenapi.model.chat.ChatSignInRequest
import com.valvilio.rakutenapi.model.chat.ChatSignInResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

internal interface ChatApi {
    @POST("api/chat/signIn")
    suspend fun signIn(
        @Header("authToken") chatAuthToken: String,
        @Body chatSignInRequest: ChatSignInRequest
    ): ChatSignInResponse

    @POST("api/chat/chatChannel")
    suspend fun getChatChannel(
        @Header("authToken") chatAuthToken: String,
        @Body chatGetChatChannelRequest: ChatGetChatChannelRequest
    ): ChatGetChatChannelResponse

    @POST("api/chat/chatChannel/create")
    suspend fun createChatChannel(
        @Header("authToken") chatAuthToken: String,
        @Body chatChannelCreateRequest: ChatChannelCreateRequest
    ): ChatChannelCreateResponse

    @POST("api/chat/shopInfo")
    suspend fun getShopInfo(
        @Header("authToken") chatAuthToken: String,
        @Body chatGetShopInfoRequest: ChatGetShopInfoRequest
    ): ChatGetShopInfoResponse

    /**
     * Sends neither an authToken header nor a body, unlike every other call here.
     */
    @GET("api/system/serverTime")
    suspend fun getServerTime(): ChatServerTimeResponse

    /**
     * Uses the same request and response types as signIn but posts to the merchant sign-in path.
     */
    @POST("api/chat/merchant/signIn")
    suspend fun merchantSignIn(
        @Header("authToken") chatAuthToken: String,
        @Body chatSignInRequest: ChatSignInRequest
    ): ChatSignInResponse
}
