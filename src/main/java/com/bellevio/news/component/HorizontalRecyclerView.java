/*
 * Adds a touch method that stops ancestors from taking over a drag while the finger moves, then
 * hands the event to this list's own dispatch. It is shaped like View.OnTouchListener.onTouch and
 * only takes effect if a caller invokes it.
 */
package com.bellevio.news.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalRecyclerView extends RecyclerView {
    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

	/**
	 * 此方法不是重写的方法
	 */
	public boolean onTouch(View v, MotionEvent event) {
		// The parent of v must be a ViewGroup for this cast to succeed.
		ViewGroup parent = (ViewGroup) v.getParent();
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				parent.requestDisallowInterceptTouchEvent(false);
				break;
			case MotionEvent.ACTION_MOVE:
				// While moving, the parent is asked not to intercept, so the horizontal drag stays
				// with this list. Up and cancel release that request.
				parent.requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_CANCEL:
				parent.requestDisallowInterceptTouchEvent(false);
				break;
		}
		// Returns whether this view handled the forwarded event.
		return super.dispatchTouchEvent(event);
	}
}
