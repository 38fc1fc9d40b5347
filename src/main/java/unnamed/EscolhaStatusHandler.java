/*
 * Applies one of two updates to an EscolhaActivity, chosen by kind, and returns Unit. Kind 0 takes
 * a Cartao, restores a view to full opacity and hands the card to the AudioFocusManager obtained
 * from activity.audioFocus. Any other kind shows a status string in the activity's status text
 * view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import br.com.Zenlara.tv.EscolhaActivity;
import kotlin.Unit;

public final class EscolhaStatusHandler implements MessageSink {
    public final byte kind;
    public final EscolhaActivity activity;

    public EscolhaStatusHandler(EscolhaActivity escolhaActivity, byte b) {
        this.kind = b;
        this.activity = escolhaActivity;
    }

    @Override // unnamed.MessageSink
    public final Object apply(Object obj) {
        Unit unit2 = Unit.INSTANCE;
        EscolhaActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                Cartao playerRequest = (Cartao) obj;
                int index = EscolhaActivity.DEFAULT_INDEX;
                // getClass() serves as a null check, throwing NullPointerException for a null
                // card.
                playerRequest.getClass();
                View view = activity.findViewById(2131362055);
                // A missing view is skipped; otherwise cancelling first stops a running animation
                // from overwriting the alpha set next.
                if (view != null) {
                    view.animate().cancel();
                    view.setAlpha(1.0f);
                }
                ((AudioFocusManager) activity.audioFocus.getValue()).bindItem(playerRequest);
                return unit2;
            }
            default: {
                String status = (String) obj;
                int index = EscolhaActivity.DEFAULT_INDEX;
                status.getClass();
                TextView textView = activity.status;
                // An unassigned status view raises Kotlin's uninitialized-property exception
                // naming "status" instead of a bare NullPointerException.
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("status");
                    throw null;
                }
                textView.setText(status);
                TextView textView2 = activity.status;
                if (textView2 != null) {
                    // The text is set before the view is made visible, so stale text is never shown.
                    textView2.setVisibility(View.VISIBLE);
                    return unit2;
                }
                Intrinsics.throwUninitializedPropertyAccessException("status");
                throw null;
            }
        }
    }
}
