/*
 * Holds a single boolean enabled flag.
 */
package unnamed;

public final class Toggle {
    public final boolean enabled;

    public Toggle(boolean enabled) {
        this.enabled = enabled;
    }
}
