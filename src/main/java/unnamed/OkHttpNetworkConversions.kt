package unnamed

import coil3.network.NetworkHeaders
import coil3.network.NetworkRequest
import coil3.network.NetworkResponse
import coil3.network.NetworkResponseBody
import okhttp3.Headers
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

/**
 * Coil's conversions between its network types and OkHttp's (coil-network-okhttp): a Coil
 * request becomes an OkHttp request, an OkHttp response a Coil response.
 */
object OkHttpNetworkConversions {

    /** Same url, method and headers; a body is read in full and sent as bytes. */
    suspend fun toRequest(request: NetworkRequest): Request {
        val builder = Request.Builder()
        builder.url(request.url)
        // The whole body is buffered in memory first. A null body stays null, and builder.method
        // throws when the body does not suit the method, as with a GET that has one.
        val body = request.body?.let { body ->
            val buffer = Buffer()
            body.writeTo(buffer)
            buffer.readByteString().toRequestBody()
        }
        builder.method(request.method, body)
        val headers = Headers.Builder()
        for ((name, values) in request.headers.asMap()) {
            for (value in values) {
                // addUnsafeNonAscii accepts non-ASCII values that add() would reject. Each value
                // of a repeated name stays a separate header line.
                headers.addUnsafeNonAscii(name, value)
            }
        }
        builder.headers(headers.build())
        return builder.build()
    }

    /** Code, send/receive times, headers and the body's source; the OkHttp response is the delegate. */
    fun toNetworkResponse(response: Response): NetworkResponse {
        val headers = NetworkHeaders.Builder()
        // Every header line is copied, so a repeated name keeps all its values, in order.
        for ((name, value) in response.headers) {
            headers.add(name, value)
        }
        // The body source is handed on unread; a response without a body gives null.
        return NetworkResponse(
            code = response.code,
            requestMillis = response.sentRequestAtMillis,
            responseMillis = response.receivedResponseAtMillis,
            headers = headers.build(),
            body = response.body?.source()?.let { NetworkResponseBody(it) },
            delegate = response,
        )
    }
}
