// Stand-in for the ads SDK's start-up callback (not served by any registry reached here).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
