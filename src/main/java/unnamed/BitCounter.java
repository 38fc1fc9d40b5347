/*
 * Maps a boxed Integer to the boxed count of its set bits, so 7 gives 3 and -1 gives 32.
 */
package unnamed;

import java.util.function.Function;

public final class BitCounter implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return Integer.valueOf(Integer.bitCount(((Integer) obj).intValue()));
    }
}
