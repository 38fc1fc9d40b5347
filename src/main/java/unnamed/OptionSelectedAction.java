package unnamed;

import br.com.Zenlara.tv.AjustesActivity;

import kotlin.Unit;

/**
 * What picking one option of a settings choice dialog does (kind 0): hands the option's entry to
 * the value writer, then redraws the settings list so the row shows the new value.
 */
public final class OptionSelectedAction implements Task {
    /**
     * Runs the same steps whatever kind holds: invoke never reads it.
     */
    public final ResultCallback writer;
    public final Object entry;
    public final AjustesActivity activity;
    public final byte kind;

    public OptionSelectedAction(ResultCallback writer, Object entry, AjustesActivity activity, byte kind) {
        this.writer = writer;
        this.entry = entry;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The value is written first, so the redraw that follows already shows the row with the
        // new value.
        writer.invoke(entry);
        activity.restoreFocus();
        return Unit.INSTANCE;
    }
}
