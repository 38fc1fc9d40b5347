/*
 * Base holder of an int flag word that, when built from an int, prints as four characters.
 */
package unnamed;

public abstract class FourCcAtom {
    public final byte type;
    public int flags;

    public FourCcAtom(int i) {
        this.type = (byte) 1;
        this.flags = i;
    }

    /**
     * High byte comes first: 0x41424344 yields "ABCD".
     */
    public static String fourCcToString(int i) {
        return "" + ((char) ((i >> 24) & 255)) + ((char) ((i >> 16) & 255)) + ((char) ((i >> 8) & 255)) + ((char) (i & 255));
    }

    public void addFlags(int i) {
        this.flags |= i;
    }

    public boolean hasFlags(int i) {
        // True only if every requested bit is set: with flags 6, hasFlags(2) is true and
        // hasFlags(3) is false.
        return (this.flags & i) == i;
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 1:
                return fourCcToString(this.flags);
            default:
                return super.toString();
        }
    }

    public FourCcAtom() {
        this.type = (byte) 0;
    }
}
