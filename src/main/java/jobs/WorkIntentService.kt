package jobs

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.IBinder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * A started service that hands each work intent to onHandleWork, one at a time on its own worker
 * thread, and stops once the last one is done. Work reaches it through the CompatWorkEnqueuer kept
 * for its component in workEnqueuers.
 */
abstract class WorkIntentService : Service() {

    private val worker: ExecutorService = Executors.newSingleThreadExecutor()

    abstract fun onHandleWork(intent: Intent)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            worker.execute {
                onHandleWork(intent)
                // Stops only when no later start has arrived meanwhile.
                stopSelf(startId)
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        worker.shutdown()
        super.onDestroy()
    }

    /** Starts the service component with each work intent. */
    class CompatWorkEnqueuer(context: Context, private val component: ComponentName) {
        private val context: Context = context.applicationContext

        /** Called before each enqueue, under [lock]; a started service needs no job id set up. */
        fun prepare() {
        }

        fun enqueueWork(work: Intent) {
            val intent = Intent(work)
            intent.component = component
            context.startService(intent)
        }
    }

    companion object {
        @JvmField
        val lock = Any()

        /** One enqueuer per service component, created on first use. */
        @JvmField
        val workEnqueuers = HashMap<ComponentName, CompatWorkEnqueuer>()
    }
}
