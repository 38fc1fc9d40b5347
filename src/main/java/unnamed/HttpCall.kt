package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * One OkHttp call of [request] on [callFactory] that a coroutine waits for (Coil's Call.await):
 * the call runs on OkHttp's dispatcher, the coroutine resumes with the response or the failure,
 * and cancelling the coroutine cancels the call.
 */
class HttpCall(private val callFactory: Call.Factory, private val request: Request) {

    /**
     * Each await makes a new Call, so awaiting twice sends the request twice. The caller owns the
     * returned response and must close it.
     */
    suspend fun await(): Response {
        val call = callFactory.newCall(request)
        return suspendCancellableCoroutine { continuation ->
            call.enqueue(object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    continuation.resume(response)
                }

                override fun onFailure(call: Call, e: IOException) {
                    // A cancelled call fails too; the coroutine is already cancelled then.
                    if (!call.isCanceled()) {
                        continuation.resumeWithException(e)
                    }
                }
            })
            // Cancelling the coroutine cancels the HTTP call. Any failure from cancel() is
            // swallowed, because a cancellation handler must not throw.
            continuation.invokeOnCancellation {
                try {
                    call.cancel()
                } catch (_: Throwable) {
                }
            }
        }
    }
}
