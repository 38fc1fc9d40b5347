package unnamed;

/**
 * Hide steps of the home screen's VideoPlayerController: kind 0 hides the preview at once, kind 1
 * (posted with a delay) fades it out, and kind 2 ends the fade by releasing the player and view.
 */
public final class HideTask implements Runnable {
    public final VideoPlayerController controller;
    public final byte kind;

    public HideTask(VideoPlayerController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Hides at once, with no fade.
                this.controller.hide(false);
                return;
            case 1:
                // Only starts the fade; releasing is a separate kind-2 run, so the fade can finish
                // first.
                this.controller.hide(true);
                return;
            case 2:
                // Releases the player and view, so this is the last step for the preview.
                this.controller.release();
                return;
            default:
                throw new IllegalStateException("HideTask kind " + this.kind);
        }
    }
}
