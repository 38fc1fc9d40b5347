package unnamed;

import android.widget.ImageView;

import com.google.common.base.Preconditions;

import coil3.SingletonImageLoaders_androidKt;

import kotlin.coroutines.CoroutineContext;
import okhttp3.MediaType;

/**
 * media3 Assertions look-alike on the real checks ({@link Intrinsics} holds checkArgument/checkState), plus
 * the message-first and Guava-template forms, Kotlin's {@code CoroutineContext.plus} and OkHttp's
 * {@code String.toMediaType()} that callers reach under this name.
 */
public abstract class Assertions extends Intrinsics {

    /** media3 {@code checkArgument(expression, message)}, message first. */
    public static void checkArgument(String errorMessage, boolean expression) {
        // The argument order is swapped from media3's, which takes the expression first. A false
        // expression throws IllegalArgumentException carrying the message.
        androidx.media3.common.util.Assertions.checkArgument(expression, errorMessage);
    }

    /** Guava {@code checkArgument(expression, template, arg)}: the %s in the template is replaced by arg. */
    public static void checkArgument(boolean expression, String errorMessageTemplate, long arg) {
        // Guava's long overload boxes arg only when the check fails. "size %s" with 3 reads "size
        // 3".
        Preconditions.checkArgument(expression, errorMessageTemplate, arg);
    }

    /** media3 {@code checkNotNull(reference, message)}: the reference, or NullPointerException(message). */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        return androidx.media3.common.util.Assertions.checkNotNull(reference, errorMessage);
    }

    /** Kotlin {@code context + other}: the elements of both, other's replacing context's of the same key. */
    public static CoroutineContext combine(CoroutineContext context, CoroutineContext other) {
        // Order matters: Dispatchers.IO + Dispatchers.Main keeps Main, because both share the
        // dispatcher key.
        return context.plus(other);
    }

    /** OkHttp {@code String.toMediaType()}: the parsed type, or IllegalArgumentException when malformed. */
    public static MediaType parseMediaType(String mediaType) {
        // Parameters are kept, so "text/plain; charset=utf-8" carries its charset.
        return MediaType.get(mediaType);
    }

    /** Coil 3 {@code ImageView.dispose()}: cancels the view's pending image request, if any. */
    public static void cancelImageRequest(ImageView view) {
        SingletonImageLoaders_androidKt.dispose(view);
    }
}
