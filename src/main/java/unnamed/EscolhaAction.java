package unnamed;

import br.com.Zenlara.tv.EscolhaActivity;

import kotlin.Unit;

/**
 * An action of the home screen, chosen by kind. Kind 1 is what the home screen's prompt
 * (ActivityPrompt) confirms: leave the app, closing this screen and the ones below it.
 */
public final class EscolhaAction implements Task {
    public final EscolhaActivity activity;
    public final byte kind;

    public EscolhaAction(EscolhaActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 1:
                activity.finishAffinity();
                // Returns Unit because invoke returns Object, as Kotlin lambdas do.
                return Unit.INSTANCE;
            default:
                // Only kind 1 is handled; any other kind is a programming error.
                throw new IllegalArgumentException("EscolhaAction kind " + kind);
        }
    }
}
