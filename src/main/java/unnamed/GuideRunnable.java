package unnamed;

import android.view.View;

import br.com.Zenlara.tv.GuideActivity;

/**
 * A guide screen step posted on a view, chosen by kind. Kind 1 (GuideDetailBinder, after it filled
 * and showed the programme panel "ficha") moves focus to the panel's watch button once the layout
 * pass has made the panel visible, so OK on the remote then tunes the channel.
 */
public final class GuideRunnable implements Runnable {
    public final GuideActivity activity;
    public final byte kind;

    public GuideRunnable(GuideActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                View watch = activity.fichaAssistir;
                if (watch == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fichaAssistir");
                    throw null;
                }
                // Both are checked when this runs, because the panel may have been hidden or the
                // screen closed since it was posted.
                if (watch.getVisibility() == View.VISIBLE && !activity.isFinishing()) {
                    watch.requestFocus();
                }
                return;
            }
            default:
                // Only kind 1 exists; any other kind throws.
                throw new IllegalArgumentException("GuideRunnable kind " + kind);
        }
    }
}
