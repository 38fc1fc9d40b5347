package unnamed;

import br.com.Zenlara.tv.MainActivity;

/** ActivityRunnable under the name MainActivityTask uses. */
public final class MainActivityRunnable extends ActivityRunnable {
    /**
     * Adds no behaviour. The kind is handled entirely by ActivityRunnable.
     */
    public MainActivityRunnable(MainActivity activity, byte kind) {
        super(activity, kind);
    }
}
