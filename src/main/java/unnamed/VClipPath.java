package unnamed;

import androidx.core.graphics.PathParser;

/**
 * androidx VectorDrawableCompat.VPath look-alike: a path of a vector drawable, as path data nodes,
 * with its name and fill rule (0 winding, 1 even-odd).
 */
public abstract class VClipPath extends VNode {
    public PathParser.PathDataNode[] pathData;
    public String pathName;
    public int fillType = 0;
    public int changingConfigurations;

    public VClipPath() {
    }

    public VClipPath(VClipPath copy) {
        this.pathName = copy.pathName;
        this.changingConfigurations = copy.changingConfigurations;
        // Nodes are deep-copied, so changing the copy's path data leaves the original's alone. A
        // null path stays null.
        this.pathData = copy.pathData == null ? null : PathParser.deepCopyNodes(copy.pathData);
        this.fillType = copy.fillType;
    }
}
