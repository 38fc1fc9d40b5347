/*
 * Validates the package name, rejecting null with NullPointerException and empty through
 * Failures.fail. It then stores a PackageIdentityApi28 on API 28 and later, or a
 * PackageIdentityImpl otherwise, and equality and hashing delegate entirely to that stored
 * implementation.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

/**
 * Identifies a remote package by uid, pid and package name.
 */
public final class PackageIdentity {

  public PackageIdentityImpl mImpl;

  public PackageIdentity(int uid, int pid, String packageName) {
    if (packageName == null) {
      throw new NullPointerException("package shouldn't be null");
    }
    if (TextUtils.isEmpty(packageName)) {
      Failures.fail("packageName should be nonempty");
      throw null;
    }
    if (Build.VERSION.SDK_INT >= 28) {
      mImpl = new PackageIdentityApi28(uid, pid, packageName);
    } else {
      mImpl = new PackageIdentityImpl(uid, pid, packageName);
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof PackageIdentity)) {
      return false;
    }
    PackageIdentity other = (PackageIdentity) obj;
    return mImpl.equals(other.mImpl);
  }

  @Override
  public int hashCode() {
    return mImpl.hashCode();
  }

  /**
   * Leaves mImpl null, so hashCode, and equals against any other object, throw
   * NullPointerException until mImpl is assigned.
   */
  public PackageIdentity() {}
}
