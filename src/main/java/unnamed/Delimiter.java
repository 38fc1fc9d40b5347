package unnamed;

/** A line separator as text (for example "\n" or "\r\n"), made with {@link #of(String)}. */
public final class Delimiter {
    public final String text;

    private Delimiter(String text) {
        this.text = text;
    }

    public static Delimiter of(String text) {
        // Only non-empty separators exist; a null text throws NullPointerException from isEmpty.
        if (text.isEmpty()) {
            throw new IllegalArgumentException("A delimiter cannot be empty.");
        }
        return new Delimiter(text);
    }

    @Override
    public String toString() {
        return text;
    }
}
