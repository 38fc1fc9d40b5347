package unnamed;

import android.view.View;

/**
 * Focus listener of a list row, chosen by kind. Kind 1 (the guide's channel rows, EpisodeListAdapter):
 * when the row gains focus, its current adapter position goes to the adapter's focusListener
 * (GuideDetailBinder kind 0, which shows that channel's programmes after a short debounce); a row
 * without a position (-1) is not reported.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final ListHolder holder;
    public final EpisodeListAdapter adapter;
    public final byte kind;

    public FocusChangeHandler(ListHolder holder, EpisodeListAdapter adapter, byte kind) {
        this.holder = holder;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 1: {
                // The position is read at focus time, because rows can move after binding.
                int position = holder.position();
                if (hasFocus && position != -1) {
                    // Losing focus is ignored. Only gains are reported.
                    adapter.focusListener.b(Integer.valueOf(position));
                }
                return;
            }
            default:
                // An unknown kind fails at the first focus change, not at construction.
                throw new IllegalArgumentException("FocusChangeHandler kind " + kind);
        }
    }
}
