package app.chat.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.bookmark2.BaseViewModel
import chat.ChatManager

open class AutoLoginViewModel : BaseViewModel() {

  val loginState = MutableLiveData<AutoLoginState>()

  /**
   * Registered on ChatManager.loginState by AutoLoginJob when login has not finished yet.
   */
  val stateObserver: Observer<Boolean> = StateObserver(this)

  /**
   * Detaches the observer so the global login state stops holding this view model after it is
   * cleared.
   */
  final override fun onCleared() {
    ChatManager.loginState.removeObserver(stateObserver)
    super.onCleared()
  }

  private inner class StateObserver(
    private val viewModel: AutoLoginViewModel,
  ) : Observer<Boolean> {
    override fun onChanged(loggedIn: Boolean) {
      if (loggedIn) {
        // Removes itself on the first true value, so INITIALIZED is set at most once per
        // registration.
        ChatManager.loginState.removeObserver(this)
        viewModel.loginState.value = AutoLoginState.INITIALIZED
      }
    }
  }
}
