package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.ResultKt;
import kotlin.io.ByteStreamsKt;
import kotlinx.coroutines.CompletedExceptionally;

/**
 * Grab-bag of helpers; the Kotlin-runtime ones so far: coerceIndex, toResult and copyTo.
 */
public class UtilKt {
    /**
     * kotlinx's Job.invokeOnCompletion(onCancelling, invokeImmediately = true, handler) for a
     * JobCompletionNode (runInterruptible's setup): the node runs when the job cancels (or
     * completes); dispose() unregisters it.
     */
    public static Disposable startBlocking(kotlinx.coroutines.Job job, boolean onCancelling, JobCompletionNode node) {
        // With invokeImmediately true, a job that is already cancelling or complete runs the node
        // at once on this thread.
        kotlinx.coroutines.DisposableHandle handle = job.invokeOnCompletion(onCancelling, true, node);
        // Disposing removes the node, so a later cancellation or completion of the job no longer
        // runs it.
        return handle::dispose;
    }


    /** kotlinx's CoroutineContext.job: the Job of the context (throws when it has none). */
    public static kotlinx.coroutines.Job contextOf(kotlin.coroutines.CoroutineContext context) {
        // Throws IllegalStateException when the context carries no Job.
        return kotlinx.coroutines.JobKt.getJob(context);
    }

    /** kotlinx's CoroutineContext.cancel(cause): cancels the context's Job, if it has one. */
    public static void cancel(kotlin.coroutines.CoroutineContext context, java.util.concurrent.CancellationException cause) {
        kotlinx.coroutines.JobKt.cancel(context, cause);
    }

    /**
     * Clamps index into 0..lastIndex. An empty list (lastIndex -1) gives 0, so the caller's
     * get(index) is what fails.
     */
    public static int coerceIndex(int index, int lastIndex) {
        // With lastIndex 4, index 7 gives 4 and -3 gives 0. With lastIndex -1, min gives -1 and
        // max lifts it to 0.
        return Math.max(0, Math.min(index, lastIndex));
    }

    /**
     * Turns a coroutine completion state into the unboxed Result a continuation resumes with: a
     * kotlinx CompletedExceptionally becomes a failure with its cause, anything else is the value.
     */
    public static Object toResult(Object state) {
        // Only CompletedExceptionally counts as a failure. A Throwable stored as an ordinary value
        // comes back as a value.
        if (state instanceof CompletedExceptionally) {
            // Cancellation states are CompletedExceptionally too, so a cancelled continuation also
            // resumes with a failure.
            return ResultKt.createFailure(((CompletedExceptionally) state).cause);
        }
        return state;
    }

    /**
     * Copies the rest of input into output with an 8 KiB buffer and returns the number of bytes
     * copied; neither stream is closed.
     */
    public static long copyTo(InputStream input, OutputStream output) {
        // Blocks until input reaches its end. Exceptions from either stream propagate, and the
        // bytes already copied stay written.
        return ByteStreamsKt.copyTo(input, output, 8 * 1024);
    }

    /**
     * Fills a split-screen header: "number  name" (no number when it is 0), the channel logo (or
     * none), and the programme on the air, else the channel's category.
     */
    public static void bindChannelHeader(android.widget.TextView nameView, android.widget.ImageView logoView, android.widget.TextView infoView, Channel channel, int number) {
        // Two spaces separate number and name: 12 and "News" give "12  News". A number of 0 or
        // below shows the name alone.
        nameView.setText(number > 0 ? number + "  " + channel.name : channel.name);
        String logo = channel.logo;
        if (logo != null) {
            // The request targets logoView, so the loaded logo is set on that view.
            ImageRequestBuilder request = new ImageRequestBuilder(logoView.getContext());
            request.data = logo;
            RequestExtras.target(request, logoView);
            ImageLoaders.get(logoView.getContext()).enqueue(request.build());
        } else {
            // Cancels and clears first, so a reused view shows no logo from a previous channel.
            Assertions.cancelImageRequest(logoView);
            logoView.setImageDrawable(null);
        }
        // Null when there is no guide data for the name. first is the programme on the air now.
        Pair2 programmes = ActivityHelper.nowAndNext(channel.name);
        ProgramEntry now = programmes != null ? (ProgramEntry) programmes.first : null;
        // The category as ChannelCategories.categoryOf gives it: blank becomes "Outros".
        String category = channel.category != null ? channel.category.trim() : "";
        // A current title wins. Only without one does the category show, and a blank or missing
        // category shows "Outros".
        infoView.setText(now != null && now.title != null ? now.title : category.isEmpty() ? "Outros" : category);
    }
}
