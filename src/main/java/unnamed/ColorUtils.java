/*
 * Alpha-composites one ARGB color over another and converts CIE XYZ values to an sRGB color int.
 * compositeColor works out the output alpha once and passes it to blendChannel for red, green and
 * blue, so all three channels divide by the same value.
 */
package unnamed;

import android.graphics.Color;

public abstract class ColorUtils {
   public static final int $stable;

   static {
      $stable = 0;
   }

   public static final int compositeColor(int background, int foreground) {
      int srcA = Color.alpha(foreground);
      int dstA = Color.alpha(background);
      // Source-over alpha, where the uncovered shares of the two layers multiply. With both alphas
      // at 128, 127*127/255 truncates to 63, so outA is 192. An opaque background always gives
      // 255.
      int outA = 255 - (255 - dstA) * (255 - srcA) / 255;
      int outR = blendChannel(Color.red(background), dstA, Color.red(foreground), srcA, outA);
      int outG = blendChannel(Color.green(background), dstA, Color.green(foreground), srcA, outA);
      return Color.argb(outA, outR, outG, blendChannel(Color.blue(background), dstA, Color.blue(foreground), srcA, outA));
   }

   public static final int blendChannel(int dstC, int dstA, int srcC, int srcA, int outA) {
      if (outA == 0) {
         return 0;
      } else {
         // The source is weighted by its alpha and the background by its alpha times what the
         // source leaves uncovered, and dividing by outA*255 un-premultiplies. Example: source 200
         // at alpha 128 over opaque 100 gives (6528000+3238500)/65025 = 150.
         int sum = srcC * 255 * srcA + dstC * dstA * (255 - srcA);
         int result = sum / (outA * 255);
         return result;
      }
   }

   public static final int xyzToRgb(double x, double y, double z) {
      // Expects XYZ scaled so that white has Y = 100, using the standard XYZ-to-linear-sRGB
      // matrix. D65 white (95.047, 100, 108.883) gives about 1.0 per channel, which becomes 255.
      double linR = (3.2406 * x + -1.5372 * y + -0.4986 * z) / (double)100;
      double linG = (-0.9689 * x + 1.8758 * y + 0.0415 * z) / (double)100;
      double linB = (0.0557 * x + -0.204 * y + 1.057 * z) / (double)100;
      // sRGB transfer curve: a linear segment up to 0.0031308, and above it a power of 1/2.4.
      double r = linR > 0.0031308 ? 1.055 * Math.pow(linR, 0.4166666666666667) - 0.055 : linR * 12.92;
      double g = linG > 0.0031308 ? 1.055 * Math.pow(linG, 0.4166666666666667) - 0.055 : linG * 12.92;
      double b = linB > 0.0031308 ? 1.055 * Math.pow(linB, 0.4166666666666667) - 0.055 : linB * 12.92;
      int rByte = (int)Math.round(r * (double)255);
      // Out-of-gamut input lands outside 0..1, so each byte is clamped into 0..255.
      rByte = rByte < 0 ? 0 : Math.min(rByte, 255);
      int gByte = (int)Math.round(g * (double)255);
      gByte = gByte < 0 ? 0 : Math.min(gByte, 255);
      int bByte = (int)Math.round(b * (double)255);
      bByte = bByte < 0 ? 0 : Math.min(bByte, 255);
      return Color.rgb(rByte, gByte, bByte);
   }
}
