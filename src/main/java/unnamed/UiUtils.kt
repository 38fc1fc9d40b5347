package unnamed

import android.app.Activity

/** Small main-thread helpers for screens. */
object UiUtils {
    /**
     * Runs action on the main thread after the activity's views have been laid out (posted to the
     * window's decor view), so it can move the focus to views that were just added.
     */
    fun post(activity: Activity, action: () -> Unit) {
        // post() returns at once. The action runs in a later main-thread message, never inside
        // this call.
        activity.window.decorView.post { action() }
    }
}
