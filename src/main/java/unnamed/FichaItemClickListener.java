package unnamed;

import android.view.View;

import br.com.Zenlara.tv.FichaActivity;

public final class FichaItemClickListener implements View.OnClickListener {
    public final FichaActivity activity;
    public final StreamEntry item;
    public final int index;

    public FichaItemClickListener(FichaActivity activity, StreamEntry item, int index) {
        this.activity = activity;
        this.item = item;
        this.index = index;
    }

    /**
     * Starts playback of the entry this listener was built for, passing its position in the list.
     */
    @Override
    public final void onClick(View view) {
        FichaResultLauncher resultLauncher = FichaActivity.resultLauncher;
        activity.playStream(item, index);
    }
}
