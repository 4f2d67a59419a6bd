// Stand-in for ShawnLin's NumberPicker (com.shawnlin.numberpicker): the framework NumberPicker
// with its range taken from the layout attributes np_min, np_max and np_value.
package com.shawnlin.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

public class NumberPicker extends android.widget.NumberPicker {
    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        int min = 0;
        int max = 0;
        int value = -1;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("np_min".equals(name)) {
                min = attrs.getAttributeIntValue(i, 0);
            } else if ("np_max".equals(name)) {
                max = attrs.getAttributeIntValue(i, 0);
            } else if ("np_value".equals(name)) {
                value = attrs.getAttributeIntValue(i, 0);
            }
        }
        setMaxValue(max);
        setMinValue(min);
        if (value >= 0) {
            setValue(value);
        }
    }
}
