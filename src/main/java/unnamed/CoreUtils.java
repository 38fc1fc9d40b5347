package unnamed;

/** The {@link Intrinsics} statics (areEqual) under another name. */
public final class CoreUtils extends Intrinsics {

    /**
     * No instances; only the static members are used.
     */
    private CoreUtils() {
    }

    /** OkHttp {@code String.toRequestBody(mediaType)}: the UTF-8 bytes of content as a request body. */
    public static okhttp3.RequestBody toRequestBody(String content, okhttp3.MediaType mediaType) {
        return okhttp3.RequestBody.Companion.create(content, mediaType);
    }
}
