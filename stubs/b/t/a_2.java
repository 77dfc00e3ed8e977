// Stand-in for the ads SDK's logger, under the shrunk name MainActivity calls (not served by any
// registry reached here).
package b.t;

import android.util.Log;

public final class a_2 {
    private static final String TAG = "Ads";

    public static void D2(String message) {
        Log.d(TAG, message);
    }

    public static void P2(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
