/*
 * Runs one action against a choice-screen activity, picked by the byte type fixed at construction.
 * The actions are: build an AudioFocusManager over the screen's views, run and clear queued tasks,
 * open MainActivity, show the prompt when no dialog is visible, refresh, or build a new prompt.
 * Cases that act for their side effect return Unit. Cases that build something return the new
 * object, and any unlisted type yields a new ResultsAdapter.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.Zenlara.tv.EscolhaActivity;
import br.com.Zenlara.tv.MainActivity;

import java.util.ArrayList;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class ChoiceActivityTask implements Task {
    public ChoiceActivityTask(EscolhaActivity escolhaActivity, byte b) {
        this.type = b;
        this.activity = escolhaActivity;
    }

    /**
     * Picks the branch in execute. Values 0 to 5 have their own cases, and every other value falls
     * to default.
     */
    public final byte type ;
    public final EscolhaActivity activity;
    @Override
    public final Object execute() {
        Dialog dlg = null;
        switch (type ) {
            case 0:
                final EscolhaActivity activity1 = activity;
                final CoroutineScope scope = AndroidUtil.scopeOf(activity1);
                final ImageView fundo = activity1.fundo;
                // Each of the four view fields is checked before use. A null one is reported
                // through throwUninitialized with the field's name, and the trailing throw null
                // ends the branch in any case.
                if (fundo == null) {
                    NullChecks.throwUninitialized("fundo");
                    throw null;
                }
                final TextView titulo = activity1.titulo;
                if (titulo == null) {
                    NullChecks.throwUninitialized("titulo");
                    throw null;
                }
                final TextView meta = activity1.meta;
                if (meta == null) {
                    NullChecks.throwUninitialized("meta");
                    throw null;
                }
                final TextView sinopse = activity1.sinopse;
                if (sinopse == null) {
                    NullChecks.throwUninitialized("sinopse");
                    throw null;
                }

                return new AudioFocusManager(activity1, scope, fundo, titulo, meta, sinopse, new StringMapper((byte)18));
            case 1:
                final EscolhaActivity ctx = activity;
                final ArrayList tasks = ctx.pendingTasks;
                // Runs every queued task in list order, then empties the queue. If a task throws,
                // clear is skipped and the queue keeps all its entries, including ones that
                // already ran.
                for (final Object task : CollectionUtils.toList(tasks)) {
                    ((Task) task).execute();
                }
                tasks.clear();
                return Unit.INSTANCE;
            case 2:
                final EscolhaActivity activity1_2 = activity;
                // Nothing is launched while the activity is finishing.
                if (!activity1_2.isFinishing()) {
                    activity1_2.startActivity(new Intent(activity1_2, (Class)MainActivity.class));
                }
                return Unit.INSTANCE;
            case 3:
                final EscolhaActivity ctx2_2 = activity;


                if (!ctx2_2.isFinishing()) {

                    // A dialog blocks the prompt only if it exists and is showing. TrackMenu's
                    // current dialog is checked first, then the shared fallback dialog. The prompt
                    // from ctx2_2.prompt.getValue() is shown only when neither is visible.
                    final Dialog r = TrackMenu.currentDialog;
                    if (r != null && r.isShowing()) {
                        dlg = r;
                    } else {
                        dlg = CommonUtil.fallbackDialog;
                        if (dlg == null || !dlg.isShowing()) {
                            dlg = null;
                        }
                    }
                    if (dlg == null) {
                        ((ActivityPrompt)ctx2_2.prompt.getValue()).show();
                    }
                }
                return Unit.INSTANCE;
            case 4:
                final EscolhaActivity ctx3_2 = activity;

                ctx3_2.refresh(10);
                return Unit.INSTANCE;
            case 5:
                final EscolhaActivity escolhaActivity2 = activity;
                
                // Builds a fresh prompt wired to an EscolhaAction of type 1, rather than using the
                // activity's prompt value as case 3 does.
                ActivityPrompt prompt = new ActivityPrompt(escolhaActivity2, new EscolhaAction(escolhaActivity2, (byte)1));
                return prompt;
            default:

                return new ResultsAdapter();
        }
    }
}
