/*
 * Performs one search-screen action on a BuscaActivity, chosen by actionId. Id 0 builds a new
 * ResultsAdapter, 1 appends a space to the query, 2 calls backspace(), and 3 clears the query and
 * reruns the search. Any other id starts voice recognition.
 */
package unnamed;

import br.com.Zenlara.tv.BuscaActivity;
import kotlin.Unit;

public final class BuscaActivityTask implements ClickCallback {
    public final byte actionId;
    public final BuscaActivity activity;

    public BuscaActivityTask(BuscaActivity activity, byte actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final Object call() {
        switch (this.actionId) {
            case 0: {
                int defaultIndex = BuscaActivity.DEFAULT_INDEX;
                // This is the only branch that returns something other than Unit, and it does not
                // touch the activity.
                return new ResultsAdapter();
            }
            case 1: {
                int defaultIndex = BuscaActivity.DEFAULT_INDEX;
                this.activity.appendQuery(" ");
                return Unit.INSTANCE;
            }
            case 2: {
                int defaultIndex = BuscaActivity.DEFAULT_INDEX;
                this.activity.backspace();
                return Unit.INSTANCE;
            }
            case 3: {
                // setLength(0) empties the query builder in place before runSearch(true).
                this.activity.query.setLength(0);
                this.activity.runSearch(true);
                return Unit.INSTANCE;
            }
            // Ids outside 0 to 3 land here, so an unknown id starts voice recognition rather than
            // failing.
            default: {
                int defaultIndex = BuscaActivity.DEFAULT_INDEX;
                this.activity.startVoiceRecognition();
                return Unit.INSTANCE;
            }
        }
    }
}
