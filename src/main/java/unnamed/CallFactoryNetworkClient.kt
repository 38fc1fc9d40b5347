package unnamed

@JvmInline
value class CallFactoryNetworkClient(
    private val callFactory: HttpClient,
) {
    suspend fun <T> a(
        request: RequestSource,
        block: suspend (f41) -> T
    ): T = HttpCall(
        callFactory, p71.S(request)
    ).await().use { response ->
        block(p71.R(response))
    }
}
