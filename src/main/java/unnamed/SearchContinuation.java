/*
 * Continuation frame for CoroutineBuilders.search, holding the resumed result, state bits and the
 * pattern and flow values across suspension.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SearchContinuation extends BaseContinuation {

    public Object result;
    public int stateBits;
    public MediaType pattern;
    public ResultStream flow;

    public SearchContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits = this.stateBits | Integer.MIN_VALUE;
        return CoroutineBuilders.search(null, this);
    }
}
