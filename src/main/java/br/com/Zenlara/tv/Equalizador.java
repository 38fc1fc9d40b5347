package br.com.Zenlara.tv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ConfigProvider;
import unnamed.ResultCallback;
import unnamed.StringMapper;
import unnamed.Task;

/**
 * "Now playing" equalizer bars: a row of bars that bounce on sine paths while sound is playing
 * and rest low otherwise, redrawn about every 50 ms while shown.
 */
public final class Equalizador extends View {
    public static final int DEFAULT_INDEX = 0;
    public static final int stable = 0;
    /** Height of a bar at rest, as a share of the view's height. */
    public static final double REST_LEVEL = 0.15d;

    /** Whether sound is playing now; the bars move only while it answers true. Never, by default. */
    public Task playing = new ConfigProvider((byte) 12);
    /** Given each frame's mean bar height (a Double from 0 to 1); by default nobody listens. */
    public ResultCallback onLevel = new StringMapper((byte) 17);
    public final Paint paint;
    public final int bars;
    public final long startTime;

    public Equalizador(Context context) {
        this(context, null);
    }

    public Equalizador(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Flag 1 turns on anti-aliasing; -1 is opaque white.
        paint = new Paint(1);
        paint.setColor(-1);
        bars = 4;
        startTime = SystemClock.uptimeMillis();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Any answer other than Boolean.TRUE, null included, counts as not playing.
        boolean moving = Boolean.TRUE.equals(playing.invoke());
        float width = getWidth();
        float height = getHeight();
        // Each bar is two units wide with a one-unit gap between bars.
        float unit = width / (bars * 3 - 1);
        double seconds = (SystemClock.uptimeMillis() - startTime) / 1000.0d;
        double sum = 0.0d;
        for (int i = 0; i < bars; i++) {
            double level = REST_LEVEL;
            if (moving) {
                // Each bar has its own speed and phase, so the row never moves in step.
                double angle = seconds * 2.0d * Math.PI * (1.1d + (i * 0.37d)) + (i * 1.7d);
                // The sine path spans 0.10 to 1.00; the floor clips its lowest part so a moving
                // bar never sinks below a resting one.
                level = Math.max(REST_LEVEL, 0.55d + (Math.sin(angle) * 0.45d));
            }
            float left = i * unit * 3.0f;
            // The top edge is measured down from the top: level 1.0 fills the full height, 0.15
            // only the lowest 15%.
            canvas.drawRect(left, (float) (height * (1.0d - level)), left + (unit * 2.0f), height, paint);
            sum += level;
        }
        // A resting row always reports 0.15.
        onLevel.invoke(sum / bars);
        // A resting row is checked less often, only to notice when playback starts.
        if (isShown()) {
            postInvalidateDelayed(moving ? 50 : 500);
        }
    }
}
