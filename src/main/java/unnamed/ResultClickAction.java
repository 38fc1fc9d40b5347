/*
 * A Task whose invoke switches on kind; only kind 0 acts, and an unknown kind fails only when
 * invoked, not when built.
 */
package unnamed;

import android.content.Intent;
import br.com.Zenlara.tv.BuscaActivity;
import br.com.Zenlara.tv.FichaActivity;
import kotlin.Unit;

/** A search hit's click: the term goes into the history, then the title's details screen opens. */
public final class ResultClickAction implements Task {
    public final BuscaActivity activity;
    public final ChoiceOption option;
    public final byte kind;

    public ResultClickAction(BuscaActivity activity, ChoiceOption option, byte kind) {
        this.activity = activity;
        this.option = option;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                activity.saveToHistory();
                // putInto receives the Intent for FichaActivity, and the Intent it returns is the
                // one started.
                activity.startActivity(option.putInto(new Intent(activity, FichaActivity.class)));
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 ends here.
                throw new IllegalStateException("kind " + kind);
        }
    }
}
