package unnamed;

import br.com.Zenlara.tv.EscolhaActivity;

import java.lang.ref.WeakReference;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The home screens (EscolhaActivity) currently alive. The first loading step registers its screen (EscolhaStepJob:
 * always on a full load, only when none is registered on a cached one). Screens are held weakly, and finished or
 * collected ones drop out, so currentActivities only ever shows live screens.
 */
public final class HomeScreenRegistry {
    /**
     * Guarded by its own monitor: register and snapshot both lock it before reading or changing
     * it.
     */
    private static final ArrayList<WeakReference<EscolhaActivity>> SCREENS = new ArrayList<>();

    /** A read-only view of the live registered screens, in registration order. */
    public static final List<EscolhaActivity> currentActivities = new AbstractList<EscolhaActivity>() {
        @Override
        public EscolhaActivity get(int index) {
            // Each call takes a fresh snapshot. So size() and a following get(i) can disagree if a
            // screen finishes in between.
            return snapshot().get(index);
        }

        @Override
        public int size() {
            return snapshot().size();
        }
    };

    private HomeScreenRegistry() {
    }

    /** Adds the screen unless it is already registered; also forgets screens that have finished. */
    public static void register(EscolhaActivity activity) {
        synchronized (SCREENS) {
            // A finishing screen is dropped before the duplicate check, so registering it again
            // adds it back until the next prune.
            prune();
            for (WeakReference<EscolhaActivity> ref : SCREENS) {
                // Compares by identity: the same instance counts once.
                if (ref.get() == activity) {
                    return;
                }
            }
            SCREENS.add(new WeakReference<>(activity));
        }
    }

    private static List<EscolhaActivity> snapshot() {
        synchronized (SCREENS) {
            prune();
            ArrayList<EscolhaActivity> live = new ArrayList<>(SCREENS.size());
            for (WeakReference<EscolhaActivity> ref : SCREENS) {
                EscolhaActivity screen = ref.get();
                if (screen != null) {
                    live.add(screen);
                }
            }
            return live;
        }
    }

    /**
     * The caller must hold the SCREENS lock. The loop walks backwards so that removing by index
     * does not skip the next entry.
     */
    private static void prune() {
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            EscolhaActivity screen = SCREENS.get(i).get();
            if (screen == null || screen.isFinishing() || screen.isDestroyed()) {
                SCREENS.remove(i);
            }
        }
    }
}
