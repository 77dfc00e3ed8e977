// Stand-in for the ads SDK's banner view (not served by any registry reached here): an empty view
// group, so the banner shows no ad and takes no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    /**
     * Discards the ID, which the SDK's view keeps.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /** No ad is fetched. */
    public void loadAd(AdRequest request) {
    }
}
