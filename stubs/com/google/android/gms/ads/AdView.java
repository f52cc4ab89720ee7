// Stand-in for the ad SDK, which no registry serves: a banner view. With no ad server it loads
// nothing and keeps the last request it was given.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the request, whereas the SDK's view fetches and shows an ad.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
