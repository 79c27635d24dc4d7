package app.coroutines

import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/** The context of an app-wide scope: a failed launch ends only itself. */
object ContextProvider {
    fun create(): CoroutineContext = SupervisorJob()
}
