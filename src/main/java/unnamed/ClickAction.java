package unnamed;

import android.content.Intent;
import android.view.View;

import br.com.Zenlara.tv.FichaActivity;
import br.com.Zenlara.tv.GradeActivity;

/**
 * Click listeners of the list adapters. Kind 5: a GradeActivity card opens FichaActivity for its
 * option (as ChoiceTask does). Kind 12: a programme row of ProgramAdapter is handed to the
 * adapter's listener (the guide's detail binder).
 */
public final class ClickAction implements View.OnClickListener {
    public final Object owner;
    public final Object item;
    public final byte kind;

    public ClickAction(Object owner, Object item, byte kind) {
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // kind decides what owner and item must be; a mismatched pair fails at the cast.
        switch (kind) {
            case 5: {
                GradeActivity activity = (GradeActivity) owner;
                ChoiceOption option = (ChoiceOption) item;
                // The card's option goes into the Intent that opens FichaActivity.
                activity.startActivity(option.putInto(new Intent(activity, FichaActivity.class)));
                return;
            }
            case 12: {
                ProgramAdapter adapter = (ProgramAdapter) owner;
                GuideDetailBinder listener = adapter.listener;
                // With no listener set, the click is ignored.
                if (listener != null) {
                    listener.b(item);
                }
                return;
            }
            default:
                // Only kinds 5 and 12 are handled; any other kind fails at once.
                throw new IllegalStateException("ClickAction kind " + kind);
        }
    }
}
