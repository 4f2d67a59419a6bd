/*
 * A Kotlin two-argument function that applies system insets, either to a view's padding or to
 * margin layout params. The mode number chooses which edges change. Each changed edge gets the
 * inset plus its extra amount. Any padding edge a mode leaves alone keeps the view's current
 * value, and every mode returns Unit.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function2;

public final class EdgeInsetsApplier implements Function2 {
    @Override
    public final Object invoke(Object first, Object second) {
        switch (mode) {
            // Mode 0 sets only the bottom padding. For example, bottom 48 plus bottomExtra 16
            // gives a bottom padding of 64.
            case 0:
                android.view.View view = (android.view.View) first;
                SystemInsets i = (SystemInsets) second;
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), i.bottom + i.bottomExtra);
                return kotlin.Unit.INSTANCE;
            // Mode 1 sets left and right padding and keeps top and bottom.
            case 1:
                View v = (android.view.View) first;
                SystemInsets s = (SystemInsets) second;
                v.setPadding(s.left + s.leftExtra, v.getPaddingTop(), s.right + s.rightExtra, v.getPaddingBottom());
                return kotlin.Unit.INSTANCE;
            // Mode 3 sets only the top padding.
            case 3:
                View v3 = (View)first;
                SystemInsets i3 = (SystemInsets)second;
                v3.setPadding(v3.getPaddingLeft(), i3.top + i3.topExtra, v3.getPaddingRight(), v3.getPaddingBottom());
                return kotlin.Unit.INSTANCE;
            // Mode 2 sets left, right and bottom padding and keeps the top.
            case 2:
                View v2 = (View)first;
                SystemInsets s2 = (SystemInsets)second;
                v2.setPadding(s2.left + s2.leftExtra, v2.getPaddingTop(), s2.right + s2.rightExtra, s2.bottom + s2.bottomExtra);
                return kotlin.Unit.INSTANCE;
            // Mode 4 sets left, top and right padding and keeps the bottom.
            case 4:
                View v4 = (View)first;
                SystemInsets i4 = (SystemInsets)second;
                v4.setPadding(i4.left + i4.leftExtra, i4.top + i4.topExtra, i4.right + i4.rightExtra, v4.getPaddingBottom());
                return kotlin.Unit.INSTANCE;
            // Any other mode expects MarginLayoutParams rather than a View, and sets only the left
            // and right margins. Nothing here requests a layout pass.
            default:
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams)first;
                SystemInsets s1 = (SystemInsets)second;
                m.leftMargin = s1.left + s1.leftExtra;
                m.rightMargin = s1.right + s1.rightExtra;
                return kotlin.Unit.INSTANCE;
        }
    }
    public final int mode;
    public EdgeInsetsApplier(int m) {
        mode = m;
    }
}
