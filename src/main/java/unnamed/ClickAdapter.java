package unnamed;

import android.view.View;

import br.com.Zenlara.tv.MainActivity;

/** Kind 7: a click on a category chip moves the list to the first channel of that group and focuses it. */
public final class ClickAdapter implements View.OnClickListener {
    public final MainActivity activity;
    public final Task firstIndex;
    public final byte kind;

    public ClickAdapter(MainActivity activity, Task firstIndex, byte kind) {
        this.activity = activity;
        this.firstIndex = firstIndex;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind != 7) {
            throw new IllegalStateException("ClickAdapter kind " + kind);
        }
        // A negative index leaves the list and the focus as they are.
        int index = ((Number) firstIndex.invoke()).intValue();
        if (index >= 0) {
            MainActivity.scheduleChannelRequest(activity, index);
            // Focus moves to the list so that the next remote keys step through the channels.
            activity.channels.requestFocus();
        }
    }
}
