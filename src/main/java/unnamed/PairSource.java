package unnamed;

/** A pair of Track values (androidx.collection pair look-alike). */
public interface PairSource {
    Track getFirst();

    Track getSecond();
}
