package unnamed;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Set;

/**
 * emoji2 EmojiExclusions_Reflections: below API 34, android.text.EmojiConsistency is looked up by
 * reflection; any failure, or a result that is not a set of int arrays, means no exclusions.
 */
public final class PreApi34Helper {
    private PreApi34Helper() {
    }

    @SuppressWarnings("unchecked")
    public static Set<int[]> createDefault() {
        try {
            Class<?> consistency = Class.forName("android.text.EmojiConsistency");
            Method method = consistency.getMethod("getEmojiConsistencySet");
            // The method is static, so it has no receiver.
            Object result = method.invoke(null);
            if (result == null) {
                return Collections.emptySet();
            }
            // A result that is not a Set throws ClassCastException, which the catch below turns
            // into no exclusions.
            Set<?> set = (Set<?>) result;
            // Every element is checked before the unchecked cast, so callers only ever see int
            // arrays.
            for (Object item : set) {
                if (!(item instanceof int[])) {
                    return Collections.emptySet();
                }
            }
            return (Set<int[]>) set;
        } catch (Throwable ignored) {
            return Collections.emptySet();
        }
    }
}
