// Stand-in for part of the ads SDK's start-up, under the shrunk name MainActivity calls (not served
// by any registry reached here). It holds the main thread's handler.
package c.b.b.a.e.a;

import android.os.Handler;
import android.os.Looper;

public final class wa0 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
