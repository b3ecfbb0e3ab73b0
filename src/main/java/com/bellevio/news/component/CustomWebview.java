package com.bellevio.news.component;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView of the article page, laid out inside a ConsecutiveScrollerLayout above the comment
 * list.
 */
public class CustomWebview extends WebView {

    public CustomWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
