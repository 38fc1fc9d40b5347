package unnamed;

import br.com.Zenlara.tv.MainActivity;

/** Kind 3: the update download's progress text ("baixado N%"), shown in MainActivity's status line. */
public final class MainActivityAction implements DownloadTask.Listener {
    public final MainActivity activity;
    public final byte kind;

    public MainActivityAction(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void update(String text) {
        // Only kind 3 is handled. Another kind fails on the first progress update, not at
        // construction.
        if (kind != 3) {
            throw new IllegalStateException("MainActivityAction kind " + kind);
        }
        activity.showStatus(text);
    }
}
