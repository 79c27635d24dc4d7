package com.valvilio.rakutenapi.io.base

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

/** The services report every call through dispatchTask: HTTP failures apart from other failures. */
@RunWith(RobolectricTestRunner::class)
class BaseAsyncTest {
    private class Recorder : TaskListener<String> {
        var result: Any? = null
        override fun onSuccess(data: String) { result = data }
        override fun onError(throwable: Throwable) { result = throwable }
        override fun onHttpError(statusCode: Int, httpErrorMessage: String) { result = statusCode to httpErrorMessage }
    }

    private fun dispatch(task: suspend CoroutineScope.() -> String): Any? {
        val recorder = Recorder()
        object : BaseAsync() {}.dispatchTask(CoroutineScope(Job()), task, recorder)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (recorder.result != null) return recorder.result
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun resultsAndFailuresReachTheListenerOnTheirOwnCallbacks() {
        assertEquals("ok", dispatch { "ok" })
        // The HTTP status and the error body's text go to onHttpError.
        assertEquals(404 to "not found", dispatch {
            throw HttpException(Response.error<String>(404, "not found".toResponseBody()))
        })
        assertTrue(dispatch { throw IOException("offline") } is IOException)
    }
}
