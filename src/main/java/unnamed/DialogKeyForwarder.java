/*
 * Forwards a remote-control key to a dialog as a synthetic press, then falls back to moving focus
 * or clicking by hand when no view handles it. The constructor stores the key code, the dialog and
 * a mode byte, and run reads them once, so instances are built and then posted as a Runnable.
 * Every mode value leads through the same dispatch, focus and click steps.
 */
package unnamed;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import br.com.Zenlara.tv.MainActivity;
import br.com.Zenlara.tv.PlayerActivity;

public final class DialogKeyForwarder implements Runnable {
    /**
     * Picks the branch in run; 0, 1 and any other value take identical steps.
     */
    public final byte mode;
    public final int keyCode;
    public final Dialog dialog;

    public DialogKeyForwarder(int keyCode, Dialog dialog, byte mode) {
        this.mode = mode;
        this.keyCode = keyCode;
        this.dialog = dialog;
    }

    // Replays the key press on the dialog; if it is not handled, D-pad keys move the focus
    // and center/enter click the focused view. Back and escape dismiss the dialog.
    @Override
    public final void run() {
        int key;
        int direction;
        Dialog dialog;
        byte mode = this.mode;
        int keyCode = this.keyCode;
        Dialog dialog2 = this.dialog;
        switch (mode) {
            case 0:
                direction = keyCode;
                dialog = dialog2;
                // Codes 4 and 111 are KEYCODE_BACK and KEYCODE_ESCAPE; they skip dispatch and go
                // straight to dismiss below, so the dialog closes even if a view would have
                // consumed them.
                if (direction != 4 && direction != 111) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // Builds an ACTION_DOWN (0) and ACTION_UP (1) pair sharing one down time, with
                    // the up stamped 10 ms later, so views receive a complete press.
                    KeyEvent keyEvent = new KeyEvent(uptimeMillis, uptimeMillis, 0, direction, 0);
                    KeyEvent keyEvent2 = new KeyEvent(uptimeMillis, uptimeMillis + 10, 1, direction, 0);
                    // Only the down event's result decides whether the fallback runs; the up event
                    // is still sent so the press completes either way.
                    boolean dispatchKeyEvent = dialog.dispatchKeyEvent(keyEvent);
                    dialog.dispatchKeyEvent(keyEvent2);
                    if (!dispatchKeyEvent) {
                        // Maps D-pad codes to View focus directions: 19 to FOCUS_UP 33, 20 to
                        // FOCUS_DOWN 130, 21 to FOCUS_LEFT 17, 22 to FOCUS_RIGHT 66; any other key
                        // gives 0, meaning no movement.
                        switch (direction) {
                            case KeyEvent.KEYCODE_DPAD_UP /*19*/:
                                direction = 33;
                                break;
                            case KeyEvent.KEYCODE_DPAD_DOWN /*20*/:
                                direction = 130;
                                break;
                            case KeyEvent.KEYCODE_DPAD_LEFT /*21*/:
                                direction = 17;
                                break;
                            case KeyEvent.KEYCODE_DPAD_RIGHT /*22*/:
                                direction = 66;
                                break;
                            default:
                                direction = 0;
                                break;
                        }
                        View currentFocus;
                        // Direction 66 here is FOCUS_RIGHT, unrelated to key code 66: Enter (key
                        // 66) hits the default case, gets direction 0, and is handled by the
                        // keyCode test in the else branch.
                        if (direction != 0) {
                            Window window = dialog.getWindow();
                            ViewGroup viewGroup = null;
                            // The window can be null, and the decor view is kept only when it is a
                            // ViewGroup, because FocusFinder needs a root group to search.
                            View decorView = window != null ? window.getDecorView() : null;
                            if (decorView instanceof ViewGroup) {
                                viewGroup = (ViewGroup) decorView;
                            }
                            // Starts from the dialog's focused view, falling back to whatever the
                            // decor tree reports as focused.
                            View currentFocus2 = dialog.getCurrentFocus();
                            if (currentFocus2 == null && viewGroup != null) {
                                currentFocus2 = viewGroup.findFocus();
                            }
                            // Asks the focused view for its neighbour first; if that finds
                            // nothing, or nothing is focused, FocusFinder searches the whole decor
                            // tree, and with a null focused view it still picks a starting
                            // candidate.
                            View focusSearch = (currentFocus2 == null ? null : currentFocus2.focusSearch(direction));
                            if (focusSearch == null && viewGroup != null) {
                                focusSearch = FocusFinder.getInstance().findNextFocus(viewGroup, currentFocus2, direction);
                            }
                            if (focusSearch != null) {
                                // Passing the direction lets the target choose which descendant
                                // takes focus; with no candidate, focus stays where it was.
                                focusSearch.requestFocus(direction);
                            }
                        } else if (keyCode == 23 || keyCode == 66) {
                            currentFocus = dialog.getCurrentFocus();
                            if (currentFocus != null) {
                                currentFocus.performClick();
                                return;
                            }
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                }
                // Reached only for back or escape.
                dialog.dismiss();
                return;
            // Mode 1 runs the same dispatch, focus and click sequence as mode 0.
            case 1:
                key = MainActivity.DEFAULT_VALUE;
                direction = keyCode;
                dialog = dialog2;
                if (direction != 4 && direction != 111) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    KeyEvent keyEvent = new KeyEvent(uptimeMillis, uptimeMillis, 0, direction, 0);
                    KeyEvent keyEvent2 = new KeyEvent(uptimeMillis, uptimeMillis + 10, 1, direction, 0);
                    boolean dispatchKeyEvent = dialog.dispatchKeyEvent(keyEvent);
                    dialog.dispatchKeyEvent(keyEvent2);
                    // An unhandled down event sends mode 1 into the same manual focus fallback.
                    if (!dispatchKeyEvent) {
                        switch (direction) {
                            case KeyEvent.KEYCODE_DPAD_UP /*19*/:
                                direction = 33;
                                break;
                            case KeyEvent.KEYCODE_DPAD_DOWN /*20*/:
                                direction = 130;
                                break;
                            case KeyEvent.KEYCODE_DPAD_LEFT /*21*/:
                                direction = 17;
                                break;
                            case KeyEvent.KEYCODE_DPAD_RIGHT /*22*/:
                                direction = 66;
                                break;
                            default:
                                direction = 0;
                                break;
                        }
                        View currentFocus;
                        // Only the four D-pad keys produce a nonzero direction here; everything
                        // else falls to the click check.
                        if (direction != 0) {
                            Window window = dialog.getWindow();
                            ViewGroup viewGroup = null;
                            View decorView = window != null ? window.getDecorView() : null;
                            if (decorView instanceof ViewGroup) {
                                viewGroup = (ViewGroup) decorView;
                            }
                            View currentFocus2 = dialog.getCurrentFocus();
                            if (currentFocus2 == null && viewGroup != null) {
                                currentFocus2 = viewGroup.findFocus();
                            }
                            View focusSearch = (currentFocus2 == null ? null : currentFocus2.focusSearch(direction));
                            if (focusSearch == null && viewGroup != null) {
                                focusSearch = FocusFinder.getInstance().findNextFocus(viewGroup, currentFocus2, direction);
                            }
                            if (focusSearch != null) {
                                focusSearch.requestFocus(direction);
                            }
                        } else if (keyCode == 23 || keyCode == 66) {
                            currentFocus = dialog.getCurrentFocus();
                            if (currentFocus != null) {
                                currentFocus.performClick();
                                return;
                            }
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                }
                dialog.dismiss();
                return;
            // Any mode other than 0 or 1 lands here and follows the same sequence.
            default:
                key = PlayerActivity.DEFAULT_VALUE;
                direction = keyCode;
                dialog = dialog2;
                if (direction != 4 && direction != 111) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    KeyEvent keyEvent = new KeyEvent(uptimeMillis, uptimeMillis, 0, direction, 0);
                    KeyEvent keyEvent2 = new KeyEvent(uptimeMillis, uptimeMillis + 10, 1, direction, 0);
                    boolean dispatchKeyEvent = dialog.dispatchKeyEvent(keyEvent);
                    dialog.dispatchKeyEvent(keyEvent2);
                    if (!dispatchKeyEvent) {
                        switch (direction) {
                            case KeyEvent.KEYCODE_DPAD_UP /*19*/:
                                direction = 33;
                                break;
                            case KeyEvent.KEYCODE_DPAD_DOWN /*20*/:
                                direction = 130;
                                break;
                            case KeyEvent.KEYCODE_DPAD_LEFT /*21*/:
                                direction = 17;
                                break;
                            case KeyEvent.KEYCODE_DPAD_RIGHT /*22*/:
                                direction = 66;
                                break;
                            default:
                                direction = 0;
                                break;
                        }
                        // An unmapped key such as Enter keeps direction 0 and drops to the click
                        // branch.
                        if (direction != 0) {
                            Window window = dialog.getWindow();
                            ViewGroup viewGroup = null;
                            View decorView = window != null ? window.getDecorView() : null;
                            if (decorView instanceof ViewGroup) {
                                viewGroup = (ViewGroup) decorView;
                            }
                            // Dialog focus first, decor tree second, so a dialog whose focus is
                            // not tracked still has a starting view.
                            View currentFocus = dialog.getCurrentFocus();
                            if (currentFocus == null && viewGroup != null) {
                                currentFocus = viewGroup.findFocus();
                            }
                            View focusSearch = (currentFocus == null ? null : currentFocus.focusSearch(direction));
                            // The tree-wide search covers edges where the focused view has no
                            // neighbour in that direction.
                            if (focusSearch == null && viewGroup != null) {
                                focusSearch = FocusFinder.getInstance().findNextFocus(viewGroup, currentFocus, direction);
                            }
                            if (focusSearch != null) {
                                focusSearch.requestFocus(direction);
                            }
                        } else if (keyCode == 23 || keyCode == 66) {
                            View currentFocus = dialog.getCurrentFocus();
                            if (currentFocus != null) {
                                currentFocus.performClick();
                                return;
                            }
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                }
                // Back and escape close the dialog without being dispatched.
                dialog.dismiss();
                return;
        }
    }
}
