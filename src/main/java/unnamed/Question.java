/*
 * Value type for a name, type and class id, with equality, hashing and a readable form over all
 * three fields.
 */
package unnamed;

public final class Question {
    public final int type;
    public final int classId;
    public final String name;

    public Question(int type, int classId, String name) {
        this.name = name;
        this.type = type;
        this.classId = classId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Question)) {
            return false;
        }
        Question question = (Question) other;
        // Names compare first, then type, then class id.
        if (!Intrinsics.areEqual(this.name, question.name)) {
            return false;
        }
        if (this.type != question.type) {
            return false;
        }
        return this.classId == question.classId;
    }

    @Override
    public final int hashCode() {
        // Requires a non-null name; e.g. name "a" (hash 97), type 1 and class 1 give
        // (97*31+1)*31+1 = 93249.
        return (((this.name.hashCode() * 31) + this.type) * 31) + this.classId;
    }

    @Override
    public final String toString() {
        return "Question(name=" + this.name + ", type=" + this.type + ", class=" + this.classId + ")";
    }
}
