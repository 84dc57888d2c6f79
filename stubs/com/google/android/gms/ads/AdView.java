// Stand-in for the Google Mobile Ads SDK's AdView: no ad service is reached here. loadAd fills the
// slot with a plain placeholder banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows fixed 320 x 50 dp text at once, unlike the SDK, which fetches an ad asynchronously.
     */
    public void loadAd(AdRequest adRequest) {
        float density = getResources().getDisplayMetrics().density;
        setWidth((int) (320 * density));
        setHeight((int) (50 * density));
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setText("Anúncio");
    }
}
