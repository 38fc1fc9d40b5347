package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * Decodes images from raw bytes or a Uri on a shared pool from a lazy holder.
 */
public final class rs implements wf {
    public static final ur1 m = zs.z(new zc((byte) 1));

    public final cx0 k;
    public final c21 j;
    public final int l;

    public rs(qs config) {
        k = new cx0((Context) config.l, (byte) 16);
        c21 pool = (c21) m.get();
        pool.getClass();
        this.j = pool;
        this.l = config.k;
    }

    @Override
    public final eq0 m(aw0 request) {
        byte[] rawData = request.k;
        // Raw bytes win over the Uri.
        if (rawData != null) {
            return t(rawData);
        }

        Uri uri = request.n;
        // Null when the request has neither bytes nor a Uri.
        return uri != null ? j.a(new ps(this, uri, (byte) 1)) : null;
    }

    @Override
    public final eq0 t(byte[] data) {
        return j.a(new ps(this, data, (byte) 0));
    }
}
