package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * androidx ActivityResultRegistry look-alike, as ComponentActivity owns it: each registered key
 * gets a random request code; a launch starts the activity under that code, and dispatchResult
 * hands the result to the key's callback while its lifecycle is started, or keeps it pending
 * until then.
 */
public final class ResultRegistry {
    private static final String LOG_TAG = "ActivityResultRegistry";
    /** Request codes of registered keys start above the 16 bits that plain request codes use. */
    private static final int INITIAL_REQUEST_CODE_VALUE = 0x00010000;

    public final Activity activity;
    private final Random random = new Random();
    public final HashMap<Integer, String> requestCodeToKey = new HashMap<>();
    public final HashMap<String, Integer> keyToRequestCode = new HashMap<>();
    public final HashMap<String, ResultLifecycleHolder> containers = new HashMap<>();
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    public final HashMap<String, CallbackEntry> keyToCallback = new HashMap<>();
    /** Results already parsed by their contract, waiting for the key's callback. */
    public final HashMap<String, Object> parsedPendingResults = new HashMap<>();
    /** Raw results waiting for the key's callback, parsed when it comes. */
    public final HashMap<String, ActivityOutcome> pendingResults = new HashMap<>();

    public ResultRegistry(Activity activity) {
        this.activity = activity;
    }

    /** Gives key a request code, unless it has one. */
    public void registerKey(String key) {
        // A key that already has a code keeps it, so a result started under that code still finds
        // the key.
        if (keyToRequestCode.get(key) != null) {
            return;
        }
        // nextInt's bound is 0x7FFF0000, so the draw is 0..0x7FFEFFFF. After the offset the code
        // lies in 0x10000..Integer.MAX_VALUE: never a 16-bit code and never negative.
        int requestCode = random.nextInt(Integer.MAX_VALUE - INITIAL_REQUEST_CODE_VALUE + 1) + INITIAL_REQUEST_CODE_VALUE;
        // Redraws until the code is unused, so each code maps to exactly one key and the two maps
        // stay inverse.
        while (requestCodeToKey.containsKey(requestCode)) {
            requestCode = random.nextInt(Integer.MAX_VALUE - INITIAL_REQUEST_CODE_VALUE + 1) + INITIAL_REQUEST_CODE_VALUE;
        }
        requestCodeToKey.put(requestCode, key);
        keyToRequestCode.put(key, requestCode);
    }

    /** Starts the activity the contract makes of input, as ComponentActivity's registry does. */
    public void onLaunch(int requestCode, ResultContract contract, Object input) {
        Intent intent = contract.createIntent(activity, input);
        // Extras without a class loader get the activity's, so Parcelables of app classes can be
        // read back from them.
        if (intent.getExtras() != null && intent.getExtras().getClassLoader() == null) {
            intent.setExtrasClassLoader(activity.getClassLoader());
        }
        // No options bundle is passed.
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    /**
     * Delivers an activity result under requestCode: to the key's callback when it is live and the
     * key was launched, otherwise kept pending for the key. False when no key has this code.
     */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = requestCodeToKey.get(requestCode);
        if (key == null) {
            return false;
        }
        CallbackEntry entry = keyToCallback.get(key);
        // A result goes straight to the callback only when all three hold: the callback is live,
        // it is not null, and the key was launched.
        if (entry != null && entry.callback != null && launchedKeys.contains(key)) {
            entry.callback.onResult(entry.contract.parseResult(resultCode, data));
            // The launched mark is cleared after delivery, so a second result under the same code
            // is kept pending instead.
            launchedKeys.remove(key);
        } else {
            // A newer raw result replaces any parsed one waiting for the key. put also replaces an
            // older raw one, so only the latest reaches the callback at ON_START.
            parsedPendingResults.remove(key);
            pendingResults.put(key, new ActivityOutcome(resultCode, data));
        }
        return true;
    }

    /** Forgets key: its callback, pending results and lifecycle observers; a launched key keeps its code. */
    public void unregister(String key) {
        // A launched key keeps its request code, so a result that arrives later is still matched
        // to the key by dispatchResult.
        if (!launchedKeys.contains(key)) {
            Integer requestCode = keyToRequestCode.remove(key);
            if (requestCode != null) {
                requestCodeToKey.remove(requestCode);
            }
        }
        keyToCallback.remove(key);
        if (parsedPendingResults.containsKey(key)) {
            Log.w(LOG_TAG, "Dropping pending result for request " + key + ": " + parsedPendingResults.get(key));
            parsedPendingResults.remove(key);
        }
        if (pendingResults.containsKey(key)) {
            Log.w(LOG_TAG, "Dropping pending result for request " + key + ": " + pendingResults.get(key));
            pendingResults.remove(key);
        }
        // Observers are detached from the lifecycle before the holder is dropped.
        ResultLifecycleHolder holder = containers.get(key);
        if (holder != null) {
            holder.clearObservers();
            containers.remove(key);
        }
    }
}
