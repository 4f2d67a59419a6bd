// Stand-in for the ads SDK's banner view (no ad server): a load always succeeds and shows a grey
// placeholder bar with the word "Ad", sized by the AdSize in dp.
package ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BannerAdView extends FrameLayout {
    public String adUnitId;
    public AdSize adSize;
    public AdListener adListener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Shows the placeholder and reports onAdLoaded on the main thread. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdSize size = adSize != null ? adSize : AdSize.k;
                float density = getResources().getDisplayMetrics().density;
                TextView placeholder = new TextView(getContext());
                placeholder.setText("Ad");
                placeholder.setGravity(Gravity.CENTER);
                placeholder.setBackgroundColor(Color.rgb(189, 189, 189));
                placeholder.setTextColor(Color.rgb(33, 33, 33));
                removeAllViews();
                addView(placeholder, new LayoutParams(Math.round(size.width * density),
                        Math.round(size.height * density), Gravity.CENTER));
                if (adListener != null) adListener.onAdLoaded();
            }
        });
    }
}
