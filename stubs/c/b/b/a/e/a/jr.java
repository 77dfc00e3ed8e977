// Stand-in for part of the ads SDK's start-up, under the shrunk name MainActivity calls (not served
// by any registry reached here). It holds the SDK's feature flags.
package c.b.b.a.e.a;

import android.content.Context;

public final class jr {
    /** Whether the start-up is offered this session. */
    public static final br<Boolean> c3 = new br<>(false);

    public static void a(Context context) {
    }
}
