package unnamed;

/** androidx VectorDrawableCompat.VObject look-alike: a node of a vector drawable's tree (group or path). */
public abstract class VNode {
}
