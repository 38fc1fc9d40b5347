package unnamed;

import java.util.Objects;

/**
 * media3 MediaSession.ControllerInfo look-alike with public fields: the connected controller's
 * package identity and the callback ({@code browser}) the session answers it through. Two infos are
 * equal when their callbacks are equal, or, when neither has a callback, when their identities are.
 */
public final class ControllerInfo {
    public final PackageIdentity packageIdentity;
    public final RemoteController browser;

    public ControllerInfo(PackageIdentity packageIdentity, RemoteController browser) {
        this.packageIdentity = packageIdentity;
        this.browser = browser;
    }

    @Override
    public String toString() {
        return "ControllerInfo {pkg=" + packageIdentity.mImpl.packageName + ", uid=" + packageIdentity.mImpl.uid + "}";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ControllerInfo)) {
            return false;
        }
        ControllerInfo other = (ControllerInfo) obj;
        // One side having a callback is enough to compare by callbacks alone; a null callback then
        // equals only another null, whatever the identities.
        if (browser != null || other.browser != null) {
            return Objects.equals(browser, other.browser);
        }
        return packageIdentity.equals(other.packageIdentity);
    }

    @Override
    public int hashCode() {
        // Hashes both fields together, so equal infos need equal callbacks and equal identities to
        // share a hash.
        return Objects.hash(browser, packageIdentity);
    }
}
