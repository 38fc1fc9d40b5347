/*
 * Delivers activity-result launcher results back to fragments. The kind byte picks the result
 * type: 0 for permission requests, 1 for activity results, and any other value for IntentSender
 * results. Each call removes the oldest entry from the host's pendingRequests queue. It then finds
 * the fragment by that entry's who key in the host's store and calls the fragment's callback with
 * the stored request code. Results are matched to requests purely by queue order, so requests must
 * be queued in the order their results arrive.
 */
package unnamed;

import android.util.Log;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Map;

public final class FragmentResultCallback implements androidx.activity.result.ActivityResultCallback {
    public final byte ActivityResultCallback;
    public final FragmentHost host;

    public FragmentResultCallback(FragmentHost fragmentManager, byte kind) {
        this.ActivityResultCallback = kind;
        this.host = fragmentManager;
    }

    @Override
    public final void onActivityResult(Object o) {
        switch (this.ActivityResultCallback) {
            case 0:
                Map<String, Boolean> map = (Map) o;
                // Keys and values come from the same map, so index i of permissions lines up with
                // index i of grantResults.
                String[] permissions = (String[]) map.keySet().toArray(new String[0]);
                ArrayList values = new ArrayList(map.values());
                int[] grantResults = new int[values.size()];
                for (int i = 0; i < values.size(); i++) {
                    // Granted maps to 0 and denied to -1, the PackageManager grant constants. For
                    // {CAMERA=true, MIC=false} the array is [0, -1].
                    grantResults[i] = ((Boolean) values.get(i)).booleanValue() ? 0 : -1;
                }
                // An empty queue means no request is waiting, so the result is dropped with a
                // warning.
                PendingRequest pendingFragmentState = (PendingRequest) this.host.pendingRequests.pollFirst();
                if (pendingFragmentState == null) {
                    Log.w("FragmentManager", "No permissions were requested for " + this);
                    return;
                }
                String who = pendingFragmentState.fragmentWho;
                FragmentHost fragmentManagerImpl = this.host;
                FragmentRegistry fragmentStore = fragmentManagerImpl.store;
                Fragment fragment = fragmentStore.findFragment(who);
                // The fragment may be gone from the store. The queue entry has already been
                // removed, so this result is lost.
                if (fragment == null) {
                    Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
                    return;
                }
                fragment.onRequestPermissionsResult(pendingFragmentState.requestCode, permissions, grantResults);
                return;
            case 1:
                androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) o;
                PendingRequest pendingFragmentState2 = (PendingRequest) this.host.pendingRequests.pollFirst();
                if (pendingFragmentState2 == null) {
                    Log.w("FragmentManager", "No Activities were started for result for " + this);
                    return;
                }
                String who2 = pendingFragmentState2.fragmentWho;
                FragmentHost fragmentManagerImpl2 = this.host;
                FragmentRegistry fragmentStore2 = fragmentManagerImpl2.store;
                Fragment fragment2 = fragmentStore2.findFragment(who2);
                if (fragment2 == null) {
                    Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who2);
                    return;
                }
                // The result code and data are passed straight from the ActivityResult.
                fragment2.onActivityResult(pendingFragmentState2.requestCode, activityResult.getResultCode(), activityResult.getData());
                return;
            default:
                androidx.activity.result.ActivityResult activityResult2 = (androidx.activity.result.ActivityResult) o;
                PendingRequest pendingFragmentState3 = (PendingRequest) this.host.pendingRequests.pollFirst();
                if (pendingFragmentState3 == null) {
                    Log.w("FragmentManager", "No IntentSenders were started for " + this);
                    return;
                }
                String who3 = pendingFragmentState3.fragmentWho;
                FragmentHost fragmentManagerImpl3 = this.host;
                FragmentRegistry fragmentStore3 = fragmentManagerImpl3.store;
                Fragment fragment3 = fragmentStore3.findFragment(who3);
                if (fragment3 == null) {
                    Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who3);
                    return;
                }
                // Same steps as kind 1; only the warning texts differ.
                fragment3.onActivityResult(pendingFragmentState3.requestCode, activityResult2.getResultCode(), activityResult2.getData());
                return;
        }
    }
}
