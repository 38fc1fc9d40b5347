package unnamed;

import com.google.common.base.Preconditions;

public abstract class GrowableBuilder{
    /**
     * A negative requiredCapacity means an int overflow upstream.
     */
    public static int growCapacity(int currentCapacity, int requiredCapacity) {
        if (requiredCapacity < 0) {
            Preconditions.checkArgument(false, "cannot store more than MAX_VALUE elements");
            return 0; // shouldn't happen
        } else if (requiredCapacity <= currentCapacity) {
            return currentCapacity;
        } else {
            // Grows by 1.5x plus 1, so 10 becomes 16. If that is still short, it rounds up to a
            // power of two: a requirement of 100 gives 128.
            int grownCapacity = currentCapacity + (currentCapacity >> 1) + 1;
            if (grownCapacity < requiredCapacity) {
                grownCapacity = Integer.highestOneBit(requiredCapacity - 1) << 1;
            }

            // An overflowed result is clamped to Integer.MAX_VALUE.
            return grownCapacity < 0 ? Integer.MAX_VALUE : grownCapacity;
        }
    }

    public abstract GrowableBuilder append(Object object);
}
