package com.valvilio.shopping.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.google.firebase.FirebaseApiNotAvailableException
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import chat.FirebaseManager
import com.valvilio.shopping.chat.observer.ChannelObserverService
import com.valvilio.shopping.chat.observer.ChatObserverCallback
import com.valvilio.shopping.chat.observer.MerchantUserListObserverService
import com.valvilio.shopping.chat.service.ChatService
import com.valvilio.shopping.common.CollectionExt
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager
import com.valvilio.shopping.memberservice.LoginService
import com.valvilio.shopping.memberservice.MemberProfileCache

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await

object FirebaseChatManager {

    private val TAG = FirebaseChatManager::class.simpleName
    private val channelObservers = mutableMapOf<ChatRole, ChannelObserverService>()
    private val channelDataHandlers = mutableMapOf<ChatRole, ChannelDataHandler>()
    var merchantUserListObserver: MerchantUserListObserverService? = null
    val chatRolesInitialized = MutableLiveData(false)
    var currentChatRoles: MutableLiveData<Set<ChatRole>> = MutableLiveData()
    private val showRedDotSources = mutableSetOf<LiveData<Boolean>>()
    private val updateRedDotObserver : Observer<Boolean> by lazy {
        Observer { updateShowRedDotAtIcon() }
    }
    private val _showRedDotAtIcon = MutableLiveData(false)
    val showRedDotAtIcon: LiveData<Boolean>
        get() = _showRedDotAtIcon

    private val autoLoginJobs = mutableMapOf<ChatRole, Job>()
    private val loginMutex = Mutex()

    internal fun getChannelDataHandler(chatRole: ChatRole) =
        channelDataHandlers.getOrElse(chatRole) { ChannelDataHandler().also { channelDataHandlers[chatRole] = it } }

    fun getChannelObserver(chatRole: ChatRole) = channelObservers[chatRole]

    suspend fun firebaseAutoLogin(
        chatRole: ChatRole,
        listener: FirebaseLoginListener?
    ) {
        firebaseAutoLoginWithCallbacks(
            chatRole = chatRole,
            onAutoLoginComplete = listener?.let { { it.onAutoLoginComplete() } },
            onAutoLoginError = listener?.let { { code -> it.onAutoLoginError(code) } }
        )
    }

    /**
     * Performs auto login and invokes success or error callbacks directly.
     * @param onAutoLoginComplete invoked on successful login
     * @param onAutoLoginError invoked with optional error code (null for unspecified errors)
     */
    suspend fun firebaseAutoLoginWithCallbacks(
        chatRole: ChatRole,
        onAutoLoginComplete: (() -> Unit)?,
        onAutoLoginError: ((Int?) -> Unit)?
    ) {
        firebaseAutoLoginJob(chatRole)?.invokeOnCompletion { cause ->
            when {
                cause == null -> {
                    onAutoLoginComplete?.invoke()
                }

                cause is CancellationException -> {
                    onAutoLoginError?.invoke((cause.cause as? AutoLoginException)?.code)
                }

                else -> {
                    onAutoLoginError?.invoke(null)
                }
            }
        }
    }

    fun launchFirebaseAutoLogin(chatRole: ChatRole) {
        GlobalScope.launch {
            firebaseAutoLogin(chatRole, null)
        }
    }

    // To manage jobs to make sure they are processed sequentially
    private suspend fun firebaseAutoLoginJob(chatRole: ChatRole): Job? {
        return loginMutex.withLock {
            autoLoginJobs[chatRole]?.takeIf { !it.isCompleted }
                ?: (resolveLoginAction(chatRole) == NeedAutoLogin).takeIf { it }?.let {
                    GlobalScope.launch(Dispatchers.IO) {
                        try {
                            val result = MemberProfileCache.fetchMemberProfile(this)
                                .let { profile ->
                                    CollectionExt.safeLet(
                                        profile?.memberId,
                                        profile
                                    ) { memberId, prof ->
                                        ChatService().signIn(
                                            chatRole,
                                            memberId,
                                            prof.lastName + prof.firstName
                                        )
                                    }
                                }
                            if (result?.success == true) {
                                result.data?.chatUserToken?.let { token ->
                                    val loginResult = firebaseLoginWithCustomToken(chatRole, token)
                                    TAG.logd { "firebaseAutoLoginJob: chat signin aut uid: ${loginResult?.user?.uid}" }
                                    initChannelObservation(
                                        chatRole,
                                        loginResult?.user?.uid ?: throw AutoLoginException(null, "Auth result is null")
                                    )
                                }
                                    ?: throw AutoLoginException(null, "No Firebase custom token")
                            } else {
                                throw AutoLoginException(result?.code, "Sign API error")
                            }
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                            cancel("firebaseAutoLoginJob for $chatRole is failed", e)
                        }
                    }.also {
                        autoLoginJobs[chatRole] = it
                        it.invokeOnCompletion {
                            autoLoginJobs.remove(chatRole)
                        }
                    }
                }
        }
    }

    private suspend fun firebaseLoginWithCustomToken(chatRole: ChatRole, customToken: String): AuthResult? {
        return try {
            FirebaseManager.getAuthForRole(chatRole).signInWithCustomToken(customToken).await()
        } catch (e: FirebaseException) {
            when (e) {
                is FirebaseAuthException -> {
                    TAG.logd { "Login fail : $e" }
                }

                is FirebaseApiNotAvailableException -> {
                    TAG.logd { "Firebase API is not available in this device : $e" }
                }

                is FirebaseNetworkException -> {
                    TAG.logd { "Login fail due to network : $e" }
                }
            }
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    fun firebaseLogout(chatRole: ChatRole) {
        autoLoginJobs.remove(chatRole)?.cancel()
        if (FirebaseManager.getAuthForRole(chatRole).currentUser != null) {
            FirebaseManager.getAuthForRole(chatRole).signOut()
        }
        channelObservers.remove(chatRole)?.apply {
            stopListening()
            showRedDotSources.remove(this.showRedDot)
            GlobalScope.launch(Dispatchers.Main) {
                showRedDot.removeObserver(updateRedDotObserver)
                updateShowRedDotAtIcon()
            }
        }
        channelDataHandlers.remove(chatRole)?.close()
        if (chatRole == ChatRole.SHOPPER) {
            merchantUserListObserver?.apply {
                stopListening()
            }
            merchantUserListObserver = null
            FirebaseManager.getAnalytics().setUserId(null)
        }
        updateCurrentChatRoles()
    }

    internal fun resolveLoginAction(chatRole: ChatRole): ChatLoginAction {
        return if (LoginService.isLoggedIn()) {
            FirebaseManager.getAuthForRole(chatRole).currentUser?.uid?.let {
                AlreadyLoggedIn(it)
            } ?: NeedAutoLogin
        } else {
            NeedManualLogin
        }
    }

    @Synchronized
    internal fun initChannelObservation(chatRole: ChatRole, uid: String) {
        if (channelObservers[chatRole] == null) {
            channelObservers[chatRole] = ChannelObserverService(uid, object :
                ChatObserverCallback<ChatChannel> {

                override fun onListLoaded(data: List<ChatChannel>) {
                    TAG.logd { "onInitData[$chatRole] ${data.size}" }
                }

                override fun onAdded(data: ChatChannel) {
                    TAG.logd { "onReceivedNewData[$chatRole] ${data.lastMsgTime}" }
                }

                override fun onModified(data: ChatChannel) {
                    TAG.logd { "onDataModified[$chatRole] ${data.userLastSeenTime}" }
                }

                override fun onRemoved(data: ChatChannel) {
                    TAG.logd { "onDataRemoved[$chatRole]" }
                }
            }, chatRole).apply {
                showRedDotSources.add(showRedDot)
                GlobalScope.launch(Dispatchers.Main) {
                    showRedDot.observeForever(updateRedDotObserver)
                }
            }
        }
        if (chatRole == ChatRole.SHOPPER && merchantUserListObserver == null) {
            merchantUserListObserver =
                MerchantUserListObserverService(uid)
        }
    }

    fun autoInitChat() {
        if (RemoteConfigManager.getIsChatAvailable()) {
            ChatRole.SHOPPER.let {
                when (val loginAction = resolveLoginAction(it)) {
                    is AlreadyLoggedIn -> {
                        initChannelObservation(it, loginAction.uid)
                    }
                    NeedAutoLogin -> {
                        launchFirebaseAutoLogin(it)
                    }
                    else-> {
                        //Do nothing
                    }
                }
            }
        }
    }

    suspend fun firebaseLogin(
        chatRole: ChatRole,
        listener: FirebaseLoginListener
    ) {
        if (RemoteConfigManager.getIsChatAvailable()) {
            when (val loginAction = resolveLoginAction(chatRole)) {
                is AlreadyLoggedIn -> {
                    initChannelObservation(chatRole, loginAction.uid)
                    listener.onLoginSuccess()
                }
                NeedAutoLogin -> {
                    firebaseAutoLogin(chatRole, listener)
                }
                NeedManualLogin -> {
                    listener.onLoginCancelled()
                }
            }
        } else {
            listener.onLoginStarted()
        }
    }

    fun setChatRolesInitialized(initialized: Boolean) {
        chatRolesInitialized.postValue(initialized)
    }

    fun updateCurrentChatRoles() {
        val currentRoles = mutableSetOf<ChatRole>()
        ChatRole.values().forEach {
            if (FirebaseManager.getAuthForRole(it).currentUser != null) {
                currentRoles.add(it)
            }
        }
        if (currentChatRoles.value != currentRoles) {
            currentChatRoles.postValue(currentRoles)
        }
    }

    private fun updateShowRedDotAtIcon() {
        var showRedDotAtIcon = false
        showRedDotSources.forEach { data ->
            showRedDotAtIcon = showRedDotAtIcon or (data.value ?: false)
        }
        _showRedDotAtIcon.postValue(showRedDotAtIcon)
    }
}
