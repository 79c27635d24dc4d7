/*
 * Logs each chat role in turn, turning each role's login path into one AutoLoginState through a
 * CompletableDeferred. It stops at the first role whose state is an error, a manual login or a
 * disabled chat, and writes that state to the view model's loginState. For roles already logged in
 * or auto-logged in, it joins the role's document-loading job, if there is one, before moving on.
 * Once every role passes, on the main thread it posts INITIALIZED if chatRolesInitialized is
 * already true, or else registers the view model's stateObserver to set it later.
 */
package app.chat.ui

import com.valvilio.shopping.chat.AlreadyLoggedIn
import com.valvilio.shopping.chat.FirebaseChatManager
import com.valvilio.shopping.chat.FirebaseLoginListener
import com.valvilio.shopping.chat.NeedAutoLogin
import com.valvilio.shopping.chat.NeedManualLogin
import com.valvilio.shopping.chat.ChatRole
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AutoLoginJob(
  private val roles: Array<ChatRole>,
  private val viewModel: AutoLoginViewModel,
) {
  suspend operator fun invoke() {
    for (role in roles) {
      // A fresh deferred per role lets the callback-based auto login and the two direct cases
      // share the single await below.
      val result = CompletableDeferred<AutoLoginState>()
      when (val userId = FirebaseChatManager.resolveLoginAction(role)) {
        is AlreadyLoggedIn -> {
          FirebaseChatManager.initChannelObservation(role, userId.uid)
          result.complete(AutoLoginState.ALREADY_LOGIN)
        }
        NeedAutoLogin -> FirebaseChatManager.firebaseAutoLogin(
          role,
          object : FirebaseLoginListener {
            override fun onAutoLoginComplete() {
              result.complete(AutoLoginState.AUTO_LOGIN_COMPLETE)
            }

            override fun onAutoLoginError(errorCode: Int?) {
              // 5100 is the server's error code for a disabled chat
              if (errorCode == 5100) {
                result.complete(AutoLoginState.CHAT_DISABLED_BY_RAKUTEN)
              } else {
                result.complete(AutoLoginState.AUTO_LOGIN_ERROR)
              }
            }
          })
        NeedManualLogin -> result.complete(AutoLoginState.MANUAL_LOGIN)
      }

      when (result.await()) {
        AutoLoginState.AUTO_LOGIN_ERROR,
        AutoLoginState.MANUAL_LOGIN,
        AutoLoginState.CHAT_DISABLED_BY_RAKUTEN -> {
          viewModel.loginState.value = result.await()
          return@invoke
        }
        else -> {
          FirebaseChatManager.getChannelDataHandler(role).getAllDocumentsJob()?.join()
        }
      }
    }
    withContext(Dispatchers.Main) {
      if (FirebaseChatManager.chatRolesInitialized.value == true) {
        viewModel.loginState.postValue(AutoLoginState.INITIALIZED)
      } else {
        FirebaseChatManager.chatRolesInitialized.observeForever(viewModel.stateObserver)
      }
    }
  }
}
