/*
 * Marks which of six interval choices is selected by giving one view the on background and the
 * rest the off background. The incoming value is first stored in WallpaperListViewer.pageIndex and
 * then read back to pick the highlight, so that shared static and the visible selection stay in
 * step.
 */
package com.welneza.neon;

import android.widget.TextView;

import callbacks.ResultCallback;

public final class IntervalHighlighter implements ResultCallback {
    /**
     * Views for the values 60, 180, 360, 720 and 1440, in constructor argument order; optionOther
     * stands for any other value.
     */
    public final TextView option60;
    public final TextView option180;
    public final TextView option360;
    public final TextView option720;
    public final TextView option1440;
    public final TextView optionOther;

    public IntervalHighlighter(TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        this.option60 = textView;
        this.option180 = textView2;
        this.option360 = textView3;
        this.option720 = textView4;
        this.option1440 = textView5;
        this.optionOther = textView6;
    }

    @Override
    public final void onResult(Integer n) {
        WallpaperListViewer.pageIndex = n;
        this.option60.setBackgroundResource(R.drawable.interval_option_off);
        this.option180.setBackgroundResource(R.drawable.interval_option_off);
        this.option360.setBackgroundResource(R.drawable.interval_option_off);
        this.option720.setBackgroundResource(R.drawable.interval_option_off);
        this.option1440.setBackgroundResource(R.drawable.interval_option_off);
        this.optionOther.setBackgroundResource(R.drawable.interval_option_off);
        // Every view is reset first, so exactly one ends up highlighted whatever was selected
        // before; for example 500 matches no listed value and lights optionOther.
        int interval = WallpaperListViewer.pageIndex;
        if (interval == 60) {
            this.option60.setBackgroundResource(R.drawable.interval_option_on);
        } else if (interval == 180) {
            this.option180.setBackgroundResource(R.drawable.interval_option_on);
        } else if (interval == 360) {
            this.option360.setBackgroundResource(R.drawable.interval_option_on);
        } else if (interval == 720) {
            this.option720.setBackgroundResource(R.drawable.interval_option_on);
        } else if (interval == 1440) {
            this.option1440.setBackgroundResource(R.drawable.interval_option_on);
        } else {
            this.optionOther.setBackgroundResource(R.drawable.interval_option_on);
        }
    }
}
