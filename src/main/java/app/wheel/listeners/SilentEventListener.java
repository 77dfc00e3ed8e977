/*
 * Supplies one shared listener for ad SDK initialization whose callback ignores the reported
 * status.
 */
package app.wheel.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * 広告SDKの初期化完了時に特に処理を行わないリスナー。
 */
public final class SilentEventListener implements OnInitializationCompleteListener {
    /**
     * Stateless, so callers can reuse this single instance.
     */
    public static final SilentEventListener INSTANCE = new SilentEventListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        // 何もしない
    }
}
