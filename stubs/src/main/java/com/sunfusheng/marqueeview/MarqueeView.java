/*
 * Stand-in for com.sunfusheng.marqueeview.MarqueeView (marqueeview 1.4.x, not served by the Maven registry): a
 * single-line TextView that scrolls the text given to startWithText when it does not fit.
 */
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeView extends AppCompatTextView {

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    public void startWithText(String text) {
        setText(text);
        // a TextView marquee runs only while the view is selected
        setSelected(true);
    }
}
