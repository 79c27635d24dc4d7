/*
 * Lists the running processes that share this app's uid and finds the one executing this code.
 * Each entry is a process-details record built from the process name, pid, importance and whether
 * it is the default process.
 */
package crashlytics

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import session.ProcessInfoModel
import session.SessionModels

object ProcessDetector {

    /**
     * Filters ActivityManager's running processes by the app's uid. A missing service or a null
     * list gives an empty result. A process counts as default when its name equals
     * applicationInfo.processName.
     */
    fun getAppProcesses(context: Context): List<ProcessInfoModel> {
        val pkgUid = context.applicationInfo.uid
        val defaultPackage = context.applicationInfo.processName

        val runningProcesses = (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
            ?.runningAppProcesses
            .orEmpty()
            .filterNotNull()
            .filter { it.uid == pkgUid }

        return runningProcesses.map { process ->
            ProcessInfoModel.Builder()
                .apply {
                    setProcessName(process.processName)
                    setPid(process.pid)
                    setImportance(process.importance)
                    setIsDefaultProcess(process.processName == defaultPackage)
                }
                .build()
        }
    }

    fun getCurrentProcess(context: Context): SessionModels.Session.Event.Application.ProcessDetails {
        val currPID = Process.myPid()
        val ourApps = getAppProcesses(context)

        // When the current pid is not among the listed processes, a record is built from the pid
        // alone. The name comes from Process.myProcessName on API 33 and up, or from
        // Application.getProcessName below that, and falls back to an empty name on null.
        // Importance is 0 and the process is not marked default.
        return ourApps.find { it.pid() == currPID } ?: run {
            val currProcName = if (Build.VERSION.SDK_INT >= 33) {
                Process.myProcessName()
            } else {
                Application.getProcessName()
            } ?: ""

            ProcessInfoModel.Builder()
                .apply {
                    setProcessName(currProcName)
                    setPid(currPID)
                    setImportance(0)
                    setIsDefaultProcess(false)
                }
                .build()
        }
    }
}
