// Stand-in for the ads SDK's start-up status type (not served by any registry reached here).
package com.google.android.gms.ads.initialization;

/**
 * Lacks the SDK's getAdapterStatusMap.
 */
public interface InitializationStatus {
}
