package app.listeners;

import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import kotlin.jvm.functions.Function2;

/**
 * The window insets of the type mask given to AppUtils.applyInsets, plus the view's own padding as
 * "Extra". As the view's insets listener it refreshes them and hands them to the applier.
 */
public final class SystemInsets implements View.OnApplyWindowInsetsListener {
    public int left, top, right, bottom, leftExtra, topExtra, rightExtra, bottomExtra;
    public final int typeMask;
    public final Function2 applier;

    public SystemInsets(View view, int typeMask, Function2 applier) {
        this.typeMask = typeMask;
        this.applier = applier;
        leftExtra = view.getPaddingLeft();
        topExtra = view.getPaddingTop();
        rightExtra = view.getPaddingRight();
        bottomExtra = view.getPaddingBottom();
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        if (Build.VERSION.SDK_INT >= 30) {
            Insets insets = windowInsets.getInsets(typeMask);
            left = insets.left;
            top = insets.top;
            right = insets.right;
            bottom = insets.bottom;
        } else {
            left = windowInsets.getSystemWindowInsetLeft();
            top = windowInsets.getSystemWindowInsetTop();
            right = windowInsets.getSystemWindowInsetRight();
            bottom = windowInsets.getSystemWindowInsetBottom();
        }
        applier.invoke(view, this);
        return windowInsets;
    }
}
