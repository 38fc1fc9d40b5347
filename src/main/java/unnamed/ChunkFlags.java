/*
 * Mutable holder of an integer state plus three boolean flags.
 */
package unnamed;

public final class ChunkFlags {
    public int state;
    public boolean writable;
    public boolean readable;
    public boolean closed;
}
