/*
 * Saved-state provider with two modes chosen by constructor. Mode 0 marks its MenuHost stopped and
 * saves an empty bundle. Mode 1 registers itself with the given registry under the restarter key
 * and saves its set of class names under "classes_to_restore".
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.Pair;

public final class SavedStateProviderImpl implements androidx.savedstate.SavedStateRegistry.SavedStateProvider {
    public final byte type;
    public final Object payload;

    public SavedStateProviderImpl(MenuHost menuHost) {
        this.type = (byte) 0;
        this.payload = menuHost;
    }

    public SavedStateProviderImpl(androidx.savedstate.SavedStateRegistry registry) {
        this.type = (byte) 1;
        this.payload = new LinkedHashSet();
        // Registering in the constructor means the registry calls saveState from then on; a second
        // provider under the same key would clash.
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this);
    }

    @Override
    public final Bundle saveState() {
        byte type = this.type;
        Object obj = this.payload;
        switch (type) {
            case 0: {
                Bundle bundle = new Bundle();
                ((MenuHost) obj).markStopped();
                return bundle;
            }
            default: {
                Bundle bundle = androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(new Pair[0], 0));
                List classNames = CollectionUtils.toList((LinkedHashSet) obj);
                // putStringArrayList needs an ArrayList, so other list types are copied into one.
                bundle.putStringArrayList("classes_to_restore", classNames instanceof ArrayList ? (ArrayList) classNames : new ArrayList<>(classNames));
                return bundle;
            }
        }
    }
}
