package unnamed;

import android.text.TextUtils;

import java.util.Objects;

/**
 * androidx.media MediaSessionManager.RemoteUserInfoImplBase look-alike: a remote caller's package
 * name, pid and uid. When either pid is unknown (negative) only package name and uid are compared.
 */
public class PackageIdentityImpl {
    public final String packageName;
    public final int pid;
    public final int uid;

    public PackageIdentityImpl(int uid, int pid, String packageName) {
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PackageIdentityImpl)) {
            return false;
        }
        PackageIdentityImpl other = (PackageIdentityImpl) obj;
        // A negative pid means unknown. When either side has one, only package name and uid
        // decide.
        if (pid < 0 || other.pid < 0) {
            // TextUtils.equals counts two null package names as equal.
            return TextUtils.equals(packageName, other.packageName) && uid == other.uid;
        }
        return TextUtils.equals(packageName, other.packageName) && pid == other.pid && uid == other.uid;
    }

    @Override
    public int hashCode() {
        // Only package name and uid are hashed, because equals may ignore pid. Hashing pid would
        // give equal objects different hashes.
        return Objects.hash(packageName, uid);
    }
}
