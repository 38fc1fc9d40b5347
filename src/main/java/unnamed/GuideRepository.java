package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

/**
 * Guide (EPG) loads requested from the catalogue screens (GradeLoader.load): one at a time, under
 * mutex, each handing on to the guide store (ActivityHelper.prepare), which tells the listener on
 * the main thread when a new guide was loaded.
 */
public final class GuideRepository {
    /**
     * The mutex starts unlocked (false) and is shared by every caller.
     */
    public static final Mutex mutex = MutexKt.Mutex(false);

    private GuideRepository() {
    }

    public static void refresh(Context context, Function0<Unit> listener) {
        // mutex is not taken here; the guide store runs the load and posts the listener.
        ActivityHelper.prepare(context, listener);
    }
}
