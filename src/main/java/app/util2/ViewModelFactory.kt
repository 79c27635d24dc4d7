/*
 * Creates ViewModel instances by reflection through the class's declared no-argument constructor.
 * Lookup, instantiation and access failures are wrapped in a RuntimeException that names the
 * class. The class also works as a SuccessContinuation that maps a successful Void task to a Task
 * completed with true.
 */
package app.util2

import androidx.lifecycle.ViewModel
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ViewModelFactory : SuccessContinuation<Void, Boolean> {

    override fun then(result: Void?): Task<Boolean> = Tasks.forResult(true)


    companion object {

        @JvmStatic
        fun <T : ViewModel> createViewModel(
            modelClass: Class<T>
        ): T {
            return try {
                // An exception thrown inside the constructor arrives as InvocationTargetException,
                // which none of these catches handle.
                modelClass.getDeclaredConstructor().newInstance()
            } catch (cause: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $modelClass", cause)
            } catch (cause: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", cause)
            } catch (cause: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", cause)
            }
        }
    }
}
