package unnamed;

import android.media.session.MediaSessionManager;

/**
 * androidx.media MediaSessionManager.RemoteUserInfoImplApi28 look-alike: the base identity plus the
 * platform {@link MediaSessionManager.RemoteUserInfo} built from the same package name, pid and uid.
 */
public final class PackageIdentityApi28 extends PackageIdentityImpl {
    public final MediaSessionManager.RemoteUserInfo remoteUserInfo;

    public PackageIdentityApi28(int uid, int pid, String packageName) {
        super(uid, pid, packageName);
        // The platform constructor takes package name, pid, uid. That is the reverse of this
        // class's uid, pid, package name order.
        this.remoteUserInfo = new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }
}
