/*
 * Keeps the chat login outcome as LiveData and runs AutoLoginJob in viewModelScope. It also owns
 * the observer that AutoLoginJob may attach to chatRolesInitialized; onCleared detaches that
 * observer, so a cleared view model is not left registered.
 */
package app.chat.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.bookmark2.BaseViewModel
import androidx.lifecycle.viewModelScope
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.FirebaseChatManager
import kotlinx.coroutines.launch

open class AutoLoginViewModel : BaseViewModel() {

  val loginState = MutableLiveData<AutoLoginState>()

  /**
   * Registered on FirebaseChatManager.chatRolesInitialized by AutoLoginJob when login has not finished yet.
   */
  val stateObserver: Observer<Boolean> = StateObserver(this)

  /**
   * Logs in the roles in order; the outcome arrives on loginState.
   */
  fun loadChatRoles(vararg chatRoles: ChatRole) {
    viewModelScope.launch { AutoLoginJob(arrayOf(*chatRoles), this@AutoLoginViewModel).invoke() }
  }

  final override fun onCleared() {
    FirebaseChatManager.chatRolesInitialized.removeObserver(stateObserver)
    super.onCleared()
  }

  private inner class StateObserver(
    private val viewModel: AutoLoginViewModel,
  ) : Observer<Boolean> {
    /**
     * False values are ignored, so the observer stays attached until a true value arrives or the
     * view model is cleared.
     */
    override fun onChanged(loggedIn: Boolean) {
      if (loggedIn) {
        FirebaseChatManager.chatRolesInitialized.removeObserver(this)
        viewModel.loginState.value = AutoLoginState.INITIALIZED
      }
    }
  }
}
