/*
 * Kotlin function-reference object for SemaphoreKt.createSegment, shared through INSTANCE.
 * Invoking it with a Number id and a previous SemaphoreSegment returns a new SemaphoreSegment
 * built from that id, that segment and 0.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.sync.SemaphoreKt;

public final class CreateSegmentFunction extends FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
    /**
     * The arity, owner class, name and JVM signature only describe the reference; invoke does not
     * read them.
     */
    public static final CreateSegmentFunction INSTANCE = new CreateSegmentFunction(2, SemaphoreKt.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long longValue = ((Number) obj).longValue();
        SemaphoreSegment semaphoreSegment = (SemaphoreSegment) obj2;
        int i = SemaphoreSettings.segmentSize;
        return new SemaphoreSegment(longValue, semaphoreSegment, 0);
    }

    public CreateSegmentFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
