package unnamed;

/** String templates as Kotlin compiles them: the parts joined in order. */
public final class StringConcat {

    /**
     * With no parts the result is an empty string. A null part appends "null".
     */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
