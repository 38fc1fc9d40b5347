package unnamed

/**
 * Resolves the stream URL and hands it to the player host if the request is still the current one.
 */
suspend fun StreamUrlSource.resolveStreamUrl(playerHost: PlayerHost, mediaId: String, isMovie: Boolean, request: StreamRequest) {
    val url = resolve(mediaId, isMovie)
    if (url != null) {
        // A resolve that finishes after a newer request was issued is dropped, so a stale URL
        // never replaces the current one.
        if (playerHost.currentRequestId == request.id) {
            AndroidUtil.load(playerHost.container, playerHost.target, url)
        }
    }
}
