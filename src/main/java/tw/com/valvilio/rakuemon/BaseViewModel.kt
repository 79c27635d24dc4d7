/*
 * Base view model that gives subclasses an IO-dispatcher coroutine scope, cancelled when the model
 * is cleared.
 */
package tw.com.valvilio.rakuemon

import android.app.Application
import androidx.annotation.CallSuper
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

open class BaseViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Being a supervisor, this job lets one failed child leave its siblings running.
     */
    private val viewModelJob = SupervisorJob()
    val ioScope = CoroutineScope(Dispatchers.IO + viewModelJob)
    @CallSuper
    override fun onCleared() {
        viewModelJob.cancel()
        super.onCleared()
    }
}
