package unnamed;

import android.graphics.Matrix;

import androidx.collection.ArrayMap;

import java.util.ArrayList;

/**
 * androidx VectorDrawableCompat.VGroup look-alike: a group of a vector drawable's tree, with its own
 * transform (mLocalMatrix) applied to its children, and the matrix stacked with its parents' while
 * drawing.
 */
public class VGroup extends VNode {
    /**
     * Left at identity by the copy constructor, because drawing recomputes it from the parents'
     * matrix and transform.
     */
    public final Matrix stackedMatrix = new Matrix();
    public final Matrix transform = new Matrix();
    public final ArrayList<VNode> children = new ArrayList<>();
    public String groupName;
    public int changingConfigurations;

    public VGroup() {
    }

    /**
     * Deep copy of a group: its transform and name, and copies of its children; named groups and
     * paths of the copy are entered into targetsMap under their names.
     */
    public VGroup(VGroup copy, ArrayMap<String, Object> targetsMap) {
        this.groupName = copy.groupName;
        this.changingConfigurations = copy.changingConfigurations;
        if (this.groupName != null) {
            // The copy is entered, not the original, so name lookups reach the new tree. A
            // repeated name replaces the earlier entry.
            targetsMap.put(this.groupName, this);
        }
        // set copies the values. Sharing one Matrix would tie the two groups' transforms together.
        this.transform.set(copy.transform);
        for (int i = 0; i < copy.children.size(); i++) {
            VNode child = copy.children.get(i);
            if (child instanceof VGroup) {
                this.children.add(new VGroup((VGroup) child, targetsMap));
            } else {
                VClipPath path;
                if (child instanceof VFullPath) {
                    path = new VFullPath((VFullPath) child);
                } else if (child instanceof ClipPathRenderer) {
                    path = new ClipPathRenderer((ClipPathRenderer) child);
                } else {
                    // Any other node ends the copy with targetsMap partly filled.
                    throw new IllegalStateException("Unknown object in the tree!");
                }
                this.children.add(path);
                if (path.pathName != null) {
                    targetsMap.put(path.pathName, path);
                }
            }
        }
    }
}
