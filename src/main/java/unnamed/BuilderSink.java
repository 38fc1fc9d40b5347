package unnamed;

import com.google.common.collect.ImmutableList;

/**
 * The method-reference lambdas over a Guava {@link ImmutableList.Builder}, chosen by kind; kind 3 is
 * {@code builder::add}, collecting each value handed in.
 */
public final class BuilderSink implements ObjectConsumer {
    public final ImmutableList.Builder builder;
    public final byte kind;

    public BuilderSink(ImmutableList.Builder builder, byte kind) {
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (this.kind) {
            // builder::add; nulls are rejected by ImmutableList.Builder.
            case 3:
                this.builder.add(value);
                return;
            default:
                // An unsupported kind fails on the first accept, not when the sink is built.
                throw new IllegalStateException("kind " + this.kind);
        }
    }
}
