package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.media3.exoplayer.ExoPlayer;

import br.com.Zenlara.tv.EscolhaActivity;

/**
 * Controls a video overlay: a container frame holding a texture view, sized to cover the frame,
 * and an ExoPlayer. Hiding either releases at once or fades the container out, after which a
 * HideTask runs. Release frees the player, detaches the container and then notifies the listener.
 * All posted tasks use a main-looper handler.
 */
public final class VideoPlayerController {
    public static boolean sHasWarned = false;
    public final ChoiceActivityTask listener;
    public final Handler handler;
    public final HideTask hideRunnable;
    public final HideTask delayedHideRunnable;
    /**
     * Uptime of the last release, in SystemClock.uptimeMillis units.
     */
    public long lastReleaseTime;
    public FrameLayout container;
    public ExoPlayer player;
    public TextureView textureView;
    public int videoWidth;
    public int videoHeight;
    /**
     * Set by the first hide call, so later calls do nothing while it stays set.
     */
    public boolean hiding;
    public int resizeMode;
    public boolean released;



    public VideoPlayerController(EscolhaActivity activity, ChoiceActivityTask listener) {
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper());
        this.hideRunnable = new HideTask(this, (byte) 0);
        this.delayedHideRunnable = new HideTask(this, (byte) 1);
    }

    public final void updateTextureSize() {
        FrameLayout parent = this.container;
        // Nothing is sized until the container, the texture, nonzero container dimensions and a
        // known video size all exist.
        if (parent == null) return;
        TextureView texture = this.textureView;
        if (texture == null) return;
        int parentW = parent.getWidth();
        int parentH = parent.getHeight();
        if (parentW == 0 || parentH == 0) return;
        if (this.videoWidth == 0 || this.videoHeight == 0) return;

        float scaleW = (float) parentW / this.videoWidth;
        float scaleH = (float) parentH / this.videoHeight;
        // The larger scale makes the video cover the whole container, and the overflow is cropped.
        // For example, a 1920x1080 container and 640x480 video give scales 3 and 2.25. The texture
        // becomes 1920x1440 with 180 px cut top and bottom.
        float scale = Math.max(scaleW, scaleH);

        int targetWidth = (int) (this.videoWidth * scale);
        int targetHeight = (int) (this.videoHeight * scale);

        ViewGroup.LayoutParams lp = texture.getLayoutParams();
        // New params are set only when the size changes, so an unchanged size does not request
        // another layout.
        if (lp.width != targetWidth || lp.height != targetHeight) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    targetWidth, targetHeight);
            // Centering spreads the cropped overflow evenly on both sides.
            params.gravity = android.view.Gravity.CENTER;
            texture.setLayoutParams(params);
        }
    }


    public final void release() {
        this.lastReleaseTime = SystemClock.uptimeMillis();
        // The player field is cleared whether or not a player existed.
        if (this.player != null) {
            this.player.release();
        }
        this.player = null;
        if (this.container != null) {
            // The container is removed from its parent only if it is attached to a ViewGroup.
            ViewParent parent = this.container.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this.container);
            }
        }
        this.container = null;
        this.textureView = null;
        // The listener is notified last, after the player and views are gone.
        this.listener.execute();
    }

    public final void hide(boolean animate) {
        if (this.hiding) {
            return;
        }
        this.hiding = true;
        // Both pending hide tasks are cancelled so they cannot trigger a second hide.
        this.handler.removeCallbacks(this.hideRunnable);
        this.handler.removeCallbacks(this.delayedHideRunnable);
        // With no container, or with animation off, release runs at once.
        if (this.container == null || !animate) {
            release();
            return;
        }
        // Clicks are disabled so the fading overlay ignores input.
        this.container.setClickable(false);
        // Fades to transparent over 250 ms. The HideTask runs when the fade ends.
        this.container.animate()
            .alpha(0.0f)
            .setDuration(250L)
            .withEndAction(new HideTask(this, (byte) 2))
            .start();
    }

}
