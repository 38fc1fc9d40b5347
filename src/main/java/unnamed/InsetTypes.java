/*
 * Converts a compat inset type mask to the platform mask by testing each of the nine bits from 1
 * to 256 in turn and OR-ing in the matching WindowInsets.Type value; bits above 256 are ignored,
 * and a mask of 0 gives 0.
 */
package unnamed;

import android.view.WindowInsets;

/**
 * AndroidX WindowInsetsCompat.TypeImpl30 look-alike: turns a WindowInsetsCompat.Type mask into the
 * platform WindowInsets.Type mask (API 30+; system overlays from API 34).
 */
public final class InsetTypes {
    private InsetTypes() {
    }

    public static int toPlatform(int typeMask) {
        int result = 0;
        // The shift stops after 256; for example, mask 3 yields statusBars() | navigationBars().
        for (int type = 1; type <= 256; type <<= 1) {
            if ((typeMask & type) == 0) {
                continue;
            }
            switch (type) {
                case 1:
                    result |= WindowInsets.Type.statusBars();
                    break;
                case 2:
                    result |= WindowInsets.Type.navigationBars();
                    break;
                case 4:
                    result |= WindowInsets.Type.captionBar();
                    break;
                case 8:
                    result |= WindowInsets.Type.ime();
                    break;
                case 16:
                    result |= WindowInsets.Type.systemGestures();
                    break;
                case 32:
                    result |= WindowInsets.Type.mandatorySystemGestures();
                    break;
                case 64:
                    result |= WindowInsets.Type.tappableElement();
                    break;
                case 128:
                    result |= WindowInsets.Type.displayCutout();
                    break;
                // Only bit 256 reaches here, since the loop visits only powers of two up to 256
                // and each lower one has its own case.
                default:
                    result |= WindowInsets.Type.systemOverlays();
                    break;
            }
        }
        return result;
    }
}
