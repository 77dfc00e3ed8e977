// Stand-in for part of the ads SDK's start-up, under the shrunk name MainActivity calls (not served
// by any registry reached here). Its one instance sets up the mediation adapters; there are none.
package c.b.b.a.e.a;

import android.content.Context;

public final class f10 {
    public static f10 a;

    public void a(Context context, String appId) {
    }
}
