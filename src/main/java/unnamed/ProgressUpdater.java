/*
 * Pushes a float level to a target chosen by kind. Kind 0 shows download progress as a percentage
 * text. Any other kind sets the level as the frame rate on a video sink's setting.
 */
package unnamed;

import br.com.Zenlara.tv.R;

public final class ProgressUpdater implements Runnable {
    public final float level;
    public final byte serviceUiField;
    public final Object target;

    public ProgressUpdater(Object serviceUi, float level, byte kind) {
        this.serviceUiField = kind;
        this.target = serviceUi;
        this.level = level;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.serviceUiField) {
            case 0:
                DownloadTask task = (DownloadTask) this.target;
                // The level is scaled and truncated, so 0.456 shows 45 and 1.0 shows 100.
                task.listener.update(task.context.getString(R.string.baixado, Integer.valueOf((int) (this.level * 100.0f))));
                return;
            default:
                VideoGraphListener refCounter = ((VideoGraph) ((ControllerHolder) this.target).owner).sink;
                float f = this.level;
                GainBuilder gainBuilder = refCounter.setting.buildUpon();
                gainBuilder.setFrameRate(f);
                // The setting is rebuilt through its builder and replaced as a whole, and update()
                // then applies it.
                refCounter.setting = new GainSetting(gainBuilder);
                refCounter.update();
                return;
        }
    }
}
