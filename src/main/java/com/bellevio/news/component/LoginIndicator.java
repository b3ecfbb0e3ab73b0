/*
 * A tab label for the login screen that shows text with an underline indicator. It has only the
 * XML constructor, so it is meant to be inflated from a layout.
 */
package com.bellevio.news.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bellevio.news.R;

public class LoginIndicator extends LinearLayout {
	public Context mContext;

    public TextView mText;
    public View mIndicator;

	public LoginIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initViews();
	}
	
	//初始化控件
	private void initViews(){
	    inflate(mContext, R.layout.view_loginindicator, this);
	    mText = findViewById(R.id.text);
	    mIndicator = findViewById(R.id.indicator);
	}

	//设置选中状态
	@Override
    public void setSelected(boolean selected) {
	    // Only the text colour and the indicator visibility change. super is not called, so the
	    // view's own selected state is left as it was.
	    mText.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.black : R.color.subtitle));
	    // INVISIBLE keeps the indicator's space, so the label does not shift when the selection
	    // changes.
	    mIndicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Takes a string resource id, not raw text.
     */
    public void setText(int textResId) {
	    mText.setText(textResId);
    }
}
