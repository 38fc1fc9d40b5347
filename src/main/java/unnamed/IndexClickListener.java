package unnamed;

import android.view.View;

import br.com.Zenlara.tv.MainActivity;

/** Kind 1: a digit key of the on-screen numpad appends its digit to the typed number. */
public final class IndexClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int digit;
    public final byte kind;

    public IndexClickListener(MainActivity activity, int digit, byte kind) {
        this.activity = activity;
        this.digit = digit;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 1 is handled. Other kinds throw, so a wrongly built listener shows up on its
        // first click.
        if (kind != 1) {
            throw new IllegalStateException("IndexClickListener kind " + kind);
        }
        // The digit is fixed when the listener is created.
        activity.appendDigit(digit);
    }
}
