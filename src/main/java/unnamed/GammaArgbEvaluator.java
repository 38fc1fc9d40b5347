/*
 * Produces a color between two packed ARGB Integers for a given fraction by decoding red, green
 * and blue with exponent 2.2, interpolating them, and re-encoding them, while alpha is
 * interpolated directly.
 */
package unnamed;

import android.animation.TypeEvaluator;

// Interpolates ARGB colors with the color channels blended in linear (gamma 2.2) space
public final class GammaArgbEvaluator implements TypeEvaluator {
    /**
     * Holds no state, so one shared instance serves every animation.
     */
    public static final GammaArgbEvaluator INSTANCE = new GammaArgbEvaluator();

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        int startColor = (Integer) startValue;
        // Alpha is only scaled to the range 0 to 1 and is never gamma-decoded.
        float startAlpha = (startColor >> 24 & 0xff) / 255.0F;
        int endColor = (Integer) endValue;
        float startRed = (float) Math.pow((startColor >> 16 & 0xff) / 255.0F, 2.2);
        float startGreen = (float) Math.pow((startColor >> 8 & 0xff) / 255.0F, 2.2);
        float startBlue = (float) Math.pow((startColor & 0xff) / 255.0F, 2.2);
        float endRed = (float) Math.pow((endColor >> 16 & 0xff) / 255.0F, 2.2);
        float endGreen = (float) Math.pow((endColor >> 8 & 0xff) / 255.0F, 2.2);
        float endBlue = (float) Math.pow((endColor & 0xff) / 255.0F, 2.2);
        // 0.4545… is 1/2.2, which undoes the decoding: halfway from black to white gives linear
        // 0.5, then pow gives about 0.7297, times 255 is about 186, rather than the 128 a plain
        // blend would give.
        float red = (float) Math.pow((endRed - startRed) * fraction + startRed, 0.45454545454545453) * 255.0F;
        float green = (float) Math.pow((endGreen - startGreen) * fraction + startGreen, 0.45454545454545453) * 255.0F;
        float blue = (float) Math.pow((endBlue - startBlue) * fraction + startBlue, 0.45454545454545453) * 255.0F;
        int alpha = Math.round((((endColor >> 24 & 0xff) / 255.0F - startAlpha) * fraction + startAlpha) * 255.0F) << 24;
        // Each channel is rounded and ORed into its byte; an opaque result sets the top bit, so
        // the int is negative, as packed colors are.
        return Math.round(red) << 16 | alpha | Math.round(green) << 8 | Math.round(blue);
    }
}
