// Stand-in for part of the ads SDK's start-up, under the shrunk name MainActivity calls (not served
// by any registry reached here). The status of a start-up that is not offered this session.
package c.b.b.a.e.a;

import com.google.android.gms.ads.initialization.InitializationStatus;

public final class xp implements InitializationStatus {
    public final zp manager;

    public xp(zp manager) {
        this.manager = manager;
    }
}
