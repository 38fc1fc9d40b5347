/*
 * Hides system bars and sets immersive behaviour for a window, in a way chosen by the mode byte
 * fixed at construction. In hideSystemBars, mode 1 calls the window's WindowInsetsController,
 * while other modes set visibility flags on the decor view and can also use a ControllerHolder.
 * setImmersive edits the decor view's flags in both of its branches and turns to the insets
 * controller only when window is null.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public class SystemUiController extends SystemBarsController {

    public final byte mode;
    /**
     * Holds the window's WindowInsetsController in mode 1 and the given ControllerHolder in every
     * other mode.
     */
    public final Object controller;
    public final Window window;

    public SystemUiController(Window window, ControllerHolder holder, byte mode) {
        super();
        this.mode = mode;
        switch (mode) {
            case 1:
                WindowInsetsController windowInsetsController = window.getInsetsController();
                this.controller = windowInsetsController;
                this.window = window;
                break;
            default:
                this.window = window;
                this.controller = holder;
                break;
        }
    }

    @Override
    public final void hideSystemBars() {
        byte mode = this.mode;
        Object obj = this.controller;
        switch (mode) {
            default:
                // Each bar type in the mask maps to its legacy system UI flag
                for (int i = 1; i <= 512; i <<= 1) {
                    // The mask 0x207 has bits 1, 2, 4 and 512 set. Bit 1 adds flag 4 and bit 2
                    // adds flag 2, and flags are only ORed in, never cleared.
                    if ((0x207 & i) != 0) {
                        if (i != 1) {
                            if (i != 2) {
                                if (i == 8) {
                                    ((androidx.core.view.SoftwareKeyboardControllerCompat) ((ControllerHolder) obj).hider).hide();
                                }
                            } else {
                                addSystemUiFlags(2);
                            }
                        } else {
                            addSystemUiFlags(4);
                        }
                    }
                }
                break;
            case 1:
                ((WindowInsetsController) obj).hide(519);
                // 519 equals the 0x207 mask used by the flag loop.
                break;
        }
    }

    @Override
    public void setImmersive() {
        switch (this.mode) {
            case 0:
                this.window.getDecorView().setTag(356039078, 2);
                Window window = this.window;
                // ANDing with -2049 clears only bit 0x800 (2048) and keeps every other flag.
                // addSystemUiFlags then ORs in 0x1000 (4096).
                window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & (-2049));
                addSystemUiFlags(4096);
                return;
            default:
                Window window2 = this.window;
                if (window2 != null) {
                    window2.getDecorView().setTag(356039078, 2);
                    Window window3 = this.window;
                    window3.getDecorView().setSystemUiVisibility(window3.getDecorView().getSystemUiVisibility() & (-2049));
                    Window window4 = this.window;
                    // Same steps as mode 0, with 0x1000 ORed in directly.
                    window4.getDecorView().setSystemUiVisibility(window4.getDecorView().getSystemUiVisibility() | 0x1000);
                    return;
                }
                // Reached only when window is null, so the insets controller applies the
                // behaviour.
                Object obj = this.controller;
                WindowInsetsHelper.apply((WindowInsetsController) obj);
                return;
        }
    }

    /**
     * ORs the given bits into the decor view's current visibility and keeps flags already set. The
     * window must be non-null.
     */
    public void addSystemUiFlags(int i) {
        Window window = this.window;
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | i);
    }
}
