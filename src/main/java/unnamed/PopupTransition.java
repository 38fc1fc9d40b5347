/*
 * Handles the end and start of a popup overlay's animation. The kind byte decides how target is
 * cast: kind 0 reaches the controller through an ExpandingHolder, kind 1 is the controller itself,
 * and other kinds reach it through an ActionModeWrapper's owner. On end, kinds 0 and 1 restore the
 * overlay, while other kinds hide it. Every kind detaches this listener and drops the controller's
 * animation reference.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupTransition extends AnimatorListenerBase {
    public final byte serviceUiField;
    public final Object target;

    public PopupTransition(Object serviceUi, byte kind) {
        this.serviceUiField = kind;
        this.target = serviceUi;
    }

    @Override // unnamed.AppState
    public final void onEnd() {
        switch (this.serviceUiField) {
            case 0:
                PopupController popupController = ((ExpandingHolder) this.target).controller;
                // The overlay is set fully opaque. The listener is detached through
                // controller.animation before that field is nulled, because afterwards it can no
                // longer be reached.
                popupController.overlayView.setAlpha(1.0f);
                popupController.animation.setListener(null);
                popupController.animation = null;
                return;
            case 1:
                PopupController dropDownMenuPopUpWindow = (PopupController) this.target;
                dropDownMenuPopUpWindow.overlayView.setAlpha(1.0f);
                dropDownMenuPopUpWindow.animation.setListener(null);
                dropDownMenuPopUpWindow.animation = null;
                return;
            default:
                PopupController dropDownMenuPopUpWindow2 = (PopupController) ((ActionModeWrapper) this.target).owner;
                // Hiding: the overlay becomes GONE. If there is a popup window it is dismissed;
                // otherwise the overlay's parent view, if any, asks for insets again.
                dropDownMenuPopUpWindow2.overlayView.setVisibility(View.GONE);
                PopupWindow popupWindow = dropDownMenuPopUpWindow2.overlayPopup;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                } else if (dropDownMenuPopUpWindow2.overlayView.getParent() instanceof View) {
                    View view = (View) dropDownMenuPopUpWindow2.overlayView.getParent();
                    view.requestApplyInsets();
                }
                // After killMode and clearing the animation, the content view also requests
                // insets, now that the overlay is gone.
                dropDownMenuPopUpWindow2.overlayView.killMode();
                dropDownMenuPopUpWindow2.animation.setListener(null);
                dropDownMenuPopUpWindow2.animation = null;
                View view2 = dropDownMenuPopUpWindow2.contentView;
                view2.requestApplyInsets();
                return;
        }
    }

    @Override // unnamed.AppState
    public void onStart() {
        // Kind 0 only makes the overlay visible. Kind 1 also re-requests
        // insets from its parent. Other kinds do nothing on start.
        switch (this.serviceUiField) {
            case 0:
                ((ExpandingHolder) this.target).controller.overlayView.setVisibility(View.VISIBLE);
                return;
            case 1:
                PopupController dropDownMenuPopUpWindow = (PopupController) this.target;
                dropDownMenuPopUpWindow.overlayView.setVisibility(View.VISIBLE);
                if (dropDownMenuPopUpWindow.overlayView.getParent() instanceof View) {
                    View view = (View) dropDownMenuPopUpWindow.overlayView.getParent();
                    view.requestApplyInsets();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
