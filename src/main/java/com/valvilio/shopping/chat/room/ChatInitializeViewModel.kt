package com.valvilio.shopping.chat.room

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.ChatRoleManager
import com.valvilio.shopping.chat.LoginCallback
import com.valvilio.shopping.common.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal open class ChatInitializeViewModel : BaseViewModel() {

    private val initializeStatusSource = MutableLiveData<LoginStatus?>()

    /**
     * Observing this to get the LOGIN status of the chat roles. Possible values are [LoginStatus].
     * [LoginStatus.INITIALIZED] is posted once all chat roles are initialized after
     * viewModel.initializeChatRoles(...) is called.
     */
    val initializeStatus: LiveData<LoginStatus?>
        get() = initializeStatusSource

    private val chatRolesInitializedObserver = object : Observer<Boolean> {
        override fun onChanged(value: Boolean) {
            if (value) {
                // Removed on the first true so INITIALIZED is posted only once per registration.
                ChatRoleManager.chatRolesInitialized.removeObserver(this)
                initializeStatusSource.postValue(LoginStatus.INITIALIZED)
            }
        }
    }

    override fun onCleared() {
        // The manager outlives this view model, so the forever observer must be removed here to
        // avoid leaking it.
        ChatRoleManager.chatRolesInitialized.removeObserver(chatRolesInitializedObserver)
        super.onCleared()
    }

    /**
     * Initializes the chat roles' state. [initializeStatus] is updated when a role's login
     *  cannot complete automatically or an Error is occurred.
     *  When all the chat roles initialization is complete `LoginStatus.INITIALIZED` shall be posted to [initializeStatus]
     *  @param chatRoles chat roles for which the container needs logged in user data for
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    fun initializeChatRoles(
        vararg chatRoles: ChatRole
    ) {
        // Drops the observer left by an earlier call, so a repeated call never registers it twice
        // or posts INITIALIZED twice.
        ChatRoleManager.chatRolesInitialized.removeObserver(chatRolesInitializedObserver)
        viewModelScope.launch(Dispatchers.IO) {
            chatRoles.forEach { chatRole ->
                val channel = Channel<LoginStatus>(capacity = 1)
                ChatRoleManager.login(
                    chatRole,
                    object : LoginCallback {
                        override fun onAlreadyLoggedIn() {
                            channel.trySend(LoginStatus.ALREADY_LOGIN)
                        }

                        override fun onAutoLoginComplete() {
                            channel.trySend(LoginStatus.AUTO_LOGIN_COMPLETE)
                        }

                        override fun onManualLogin() {
                            channel.trySend(LoginStatus.MANUAL_LOGIN)
                        }

                        override fun onAutoLoginError(errorCode: Int?) {
                            // Error code 5100 is reported separately from other auto-login errors.
                            if (errorCode == 5100) {
                                channel.trySend(LoginStatus.CHAT_DISABLED_BY_RAKUTEN)
                            } else {
                                channel.trySend(LoginStatus.AUTO_LOGIN_ERROR)
                            }
                        }

                        override fun onChatSwitchOff() {
                            channel.trySend(LoginStatus.CHAT_SWITCH_OFF)
                        }
                    }
                )
                // Roles are logged in one at a time; the next role starts only after this one
                // reports a result.
                when (val result = channel.receive()) {
                    LoginStatus.CHAT_SWITCH_OFF,
                    LoginStatus.MANUAL_LOGIN,
                    LoginStatus.AUTO_LOGIN_ERROR,
                    LoginStatus.CHAT_DISABLED_BY_RAKUTEN -> {
                        initializeStatusSource.postValue(result)
                        // The first role that stops the flow ends the whole loop, so later roles
                        // are never logged in and INITIALIZED is not posted.
                        return@launch // no need to process further
                    }
                    else -> {
                        /**
                         * wait till the role's job loading all documents has finished
                         */
                        ChatRoleManager.roleState(chatRole).allDocumentsJob?.join()
                    }
                }
            }
            withContext(Dispatchers.Main) {
                // Switching to Main lets value be set directly and observeForever be called, which
                // must run on the main thread.
                if (ChatRoleManager.chatRolesInitialized.value == true) {
                    initializeStatusSource.value = LoginStatus.INITIALIZED
                } else {
                    // The observer removes itself once roles report initialized and otherwise
                    // stays until the next call or onCleared.
                    ChatRoleManager.chatRolesInitialized.observeForever(chatRolesInitializedObserver)
                }
            }
        }
    }
}
