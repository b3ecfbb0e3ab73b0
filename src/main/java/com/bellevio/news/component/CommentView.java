/*
 * Shows a comment icon with an optional count badge, inflated from view_comment into this layout.
 * The image and text views are looked up once at construction, and initData then switches the
 * icon, badge visibility, text and font size for a given count.
 */
package com.bellevio.news.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellevio.news.R;

public class CommentView extends LinearLayout {
	public Context mContext;

    public ImageView mImage;
    public TextView mCount;

	public CommentView(Context context) {
		super(context);
		this.mContext = context;
		initViews();
	}

	public CommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initViews();
	}
	
	//初始化控件
	private void initViews(){
	    inflate(mContext, R.layout.view_comment, this);
	    mImage = findViewById(R.id.image);
	    mCount = findViewById(R.id.count);
	}

	//初始化数据
	public void initData(int count){
	    // Zero hides the badge with INVISIBLE rather than GONE, so the layout keeps its space.
	    if (count == 0) {
            mImage.setImageResource(R.drawable.st_container_comment);
            mCount.setVisibility(View.INVISIBLE);
        } else {
            mImage.setImageResource(R.drawable.st_container_comment_with_count);
            mCount.setVisibility(View.VISIBLE);
            // The font shrinks as the count gets longer, e.g. 7 is drawn at 11dp, 42 at 9dp, and
            // 150 as "99+" at 8dp. Negative counts take the last branch.
            if (count >= 100) {
                mCount.setText("99+");
                mCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
            } else if (count >= 10) {
                mCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0f);
                mCount.setText(String.valueOf(count));
            } else {
                mCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0f);
                mCount.setText(String.valueOf(count));
            }
        }
	}
}
