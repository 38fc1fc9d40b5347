/*
 * Adapts an OkHttp Call.Factory to Coil's NetworkClient by converting each request and response
 * between the two libraries.
 */
package unnamed

import coil3.network.NetworkClient
import coil3.network.NetworkRequest
import coil3.network.NetworkResponse
import okhttp3.Call

@JvmInline
value class CallFactoryNetworkClient(
    private val callFactory: Call.Factory,
) : NetworkClient {
    override suspend fun <T> executeRequest(
        request: NetworkRequest,
        block: suspend (NetworkResponse) -> T
    ): T = HttpCall(
        callFactory, OkHttpNetworkConversions.toRequest(request)
    ).await().use { response ->
        block(OkHttpNetworkConversions.toNetworkResponse(response))
    }
}
