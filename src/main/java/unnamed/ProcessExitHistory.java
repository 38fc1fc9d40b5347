/*
 * Returns at most five recent exit records for the given process name across all pids (pid 0).
 */
package unnamed;

import android.app.ActivityManager;

import java.util.List;

public abstract class ProcessExitHistory {
    public static List getExitReasons(ActivityManager manager, String processName) {
        return manager.getHistoricalProcessExitReasons(processName, 0, 5);
    }
}
