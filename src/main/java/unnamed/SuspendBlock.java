/*
 * Base for coroutine blocks that stores a declared arity and reports it as getCount. When there is
 * no completion continuation, toString renders the block through LambdaRenderer.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class SuspendBlock extends BaseContinuation implements SizedSource {
    public final byte arity;

    public SuspendBlock(int arity, Continuation completion) {
        super(completion);
        // The arity is narrowed to a byte, so values above 127 wrap.
        this.arity = (byte) arity;
    }

    @Override
    public final int getCount() {
        return this.arity;
    }

    @Override
    public final String toString() {
        if (this.completion == null) {
            LambdaRenderer.INSTANCE.getClass();
            return LambdaRenderer.render(this);
        }
        return super.toString();
    }
}
