/*
 * Runs one of two actions for a chosen watch-progress entry in the choice activity. The two
 * constructors differ only in argument order, which sets the type. Type 0 opens an options dialog,
 * and type 1 or above either starts the player at the entry's season and episode or, when there is
 * no option to play, opens search for the entry's label.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import br.com.Zenlara.tv.BuscaActivity;
import br.com.Zenlara.tv.EscolhaActivity;

import java.util.Objects;
import kotlin.Pair;
import kotlin.Unit;

public final class ChoiceAction implements Task {
    public final EscolhaActivity activity;
    public final WatchProgress selection;
    public final ChoiceOption target;
    public final byte type;

    public ChoiceAction(ChoiceOption choiceOption, WatchProgress selection, EscolhaActivity escolhaActivity) {
        this.type = (byte) 1;
        this.target = choiceOption;
        this.selection = selection;
        this.activity = escolhaActivity;
    }

    public ChoiceAction(EscolhaActivity escolhaActivity, WatchProgress selection, ChoiceOption choiceOption) {
        this.type = (byte) 0;
        this.activity = escolhaActivity;
        this.selection = selection;
        this.target = choiceOption;
    }

    @Override
    public final Object resolve() {
        Pair pair;
        byte type = this.type;
        Unit unit = Unit.INSTANCE;
        EscolhaActivity escolhaActivity = this.activity;
        ChoiceOption choiceOption = this.target;
        WatchProgress selection = this.selection;
        switch (type) {
            case 0: {
                int defaultIndex = EscolhaActivity.DEFAULT_INDEX;
                String title = selection.title;
                // The first option exists only when there is a target to open; the null left
                // otherwise is removed by filterNotNull below, giving a one-option dialog.
                DialogOption trackerOption = choiceOption != null ? new DialogOption(Objects.requireNonNull(escolhaActivity.getString(2131820756)), null, false, 2131230956, new ChoiceTask(escolhaActivity, choiceOption, (byte) 1), 22) : null;
                DialogOption[] options = new DialogOption[2];
                options[0] = trackerOption;
                options[1] = new DialogOption(Objects.requireNonNull(escolhaActivity.getString(2131820762)), null, false, 0, new CallbackTask2(escolhaActivity, selection, (byte) 5), 30);
                TrackMenu.showOptionsDialog(escolhaActivity, title, NullableLists.filterNotNull(options), null, 24);
                return unit;
            }
            default: {
                int defaultIndex = EscolhaActivity.DEFAULT_INDEX;
                Context context = escolhaActivity;
                if (choiceOption != null) {
                    // Zero-based entries are shifted up by one before playback, so stored episode
                    // 0 starts episode 1, while other entries pass their episode unchanged.
                    if (selection.zeroBased) {
                        pair = new Pair(Integer.valueOf(selection.season), Integer.valueOf(selection.episode + 1));
                    } else {
                        pair = new Pair(Integer.valueOf(selection.season), Integer.valueOf(selection.episode));
                    }
                    int season = ((Number) pair.getFirst()).intValue();
                    int episode = ((Number) pair.getSecond()).intValue();
                    PlayerStarter.startPlayer(context, choiceOption, season, episode, null, null, 240);
                } else {
                    // With no target, the search screen opens with the term derived from the
                    // entry's label in the "busca.termo" extra.
                    String term = ConfigLoader.searchTerm(selection.label());
                    context.startActivity(new Intent(context, BuscaActivity.class).putExtra("busca.termo", term));
                }
                return unit;
            }
        }
    }
}
