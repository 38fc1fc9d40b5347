/*
 * Each chain is an immutable position in the interceptor list. withRequest, withSize and proceed
 * build new chains through copy, changing only the request, the size or the index, so a chain an
 * interceptor keeps never changes under it. proceed moves one step down the list for each call.
 * Every request an interceptor passes on or returns is compared by identity with initialRequest
 * for context, target and size resolver.
 */
package unnamed

import coil3.EventListener
import coil3.intercept.Interceptor
import coil3.request.ImageRequest
import coil3.request.ImageResult
import coil3.request.NullRequestData
import coil3.size.Size

/**
 * Coil's RealInterceptorChain: runs [interceptors] from [index] on, each one handed the chain of
 * the ones after it. Interceptors may change the request, but not its context, data (to null),
 * target or size resolver.
 */
class HandlerChain(
    val initialRequest: ImageRequest,
    val interceptors: List<Interceptor>,
    val index: Int,
    override val request: ImageRequest,
    override val size: Size,
    val eventListener: EventListener,
    val isPlaceholderCached: Boolean,
) : Interceptor.Chain {

    override fun withRequest(request: ImageRequest): Interceptor.Chain {
        // The caller is the interceptor that received this chain from proceed, the one at index -
        // 1. At index 0 no interceptor has run yet, so nothing is checked.
        if (index > 0) checkRequest(request, interceptors[index - 1])
        return copy(request = request)
    }

    override fun withSize(size: Size): Interceptor.Chain = copy(size = size)

    override suspend fun proceed(): ImageResult {
        val interceptor = interceptors[index]
        val next = copy(index = index + 1)
        val result = interceptor.intercept(next)
        // The check runs after the call returns, so a changed request anywhere further down the
        // list fails here with an IllegalStateException naming this interceptor.
        checkRequest(result.request, interceptor)
        return result
    }

    private fun checkRequest(request: ImageRequest, interceptor: Interceptor) {
        check(request.context === initialRequest.context) {
            "Interceptor '$interceptor' cannot modify the request's context."
        }
        check(request.data !== NullRequestData) {
            "Interceptor '$interceptor' cannot set the request's data to null."
        }
        check(request.target === initialRequest.target) {
            "Interceptor '$interceptor' cannot modify the request's target."
        }
        check(request.sizeResolver === initialRequest.sizeResolver) {
            "Interceptor '$interceptor' cannot modify the request's size resolver. " +
                "Use `Interceptor.Chain.withSize` instead."
        }
    }

    /**
     * Only index, request and size can differ between chains. The initial request, list, listener
     * and placeholder flag are carried over as they are.
     */
    private fun copy(
        index: Int = this.index,
        request: ImageRequest = this.request,
        size: Size = this.size,
    ) = HandlerChain(initialRequest, interceptors, index, request, size, eventListener, isPlaceholderCached)
}
