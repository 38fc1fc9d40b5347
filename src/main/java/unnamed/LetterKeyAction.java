package unnamed;

import br.com.Zenlara.tv.BuscaActivity;
import java.util.Locale;
import kotlin.Unit;

/** A letter or digit key of the search keyboard: types its character, lower-cased like hardware keys. */
public final class LetterKeyAction implements Task {
    public final BuscaActivity activity;
    public final String letter;
    public final byte kind;

    public LetterKeyAction(BuscaActivity activity, String letter, byte kind) {
        this.activity = activity;
        this.letter = letter;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 1:
                // Locale.ROOT keeps the result independent of the device locale; e.g. "I" becomes
                // "i" even under a Turkish locale.
                activity.appendQuery(letter.toLowerCase(Locale.ROOT));
                return Unit.INSTANCE;
            default:
                // Only kind 1 types a letter; any other kind fails when run, not when built.
                throw new IllegalStateException("kind " + kind);
        }
    }
}
