// Stand-in for the ads SDK's AdView, which no registry here serves: a view that a layout can hold,
// showing a plain placeholder once a request is loaded instead of fetching an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(255, 236, 179));
        setTextColor(Color.BLACK);
    }

    /**
     * Sets text; the SDK fetches an ad.
     */
    public void loadAd(AdRequest request) {
        setText("Ad (" + request.testDevices.size() + " test devices)");
    }
}
