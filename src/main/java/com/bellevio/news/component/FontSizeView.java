/*
 * Shows a four-option font size picker, inflated from view_fontsize. Each option's click first
 * highlights that option through setFontSize with index 0 to 3, then reports a text scale factor
 * to the optional listener. setFontSize is public, so a caller can set the initial highlight
 * without triggering the listener.
 */
package com.bellevio.news.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bellevio.news.R;
import com.bellevio.news.common.callback.OnItemClickListener;

public class FontSizeView extends LinearLayout {
    public Context mContext;

    /**
     * Indices 0 to 3 in setFontSize map to these views in this order.
     */
    public TextView itemSmall, itemMiddle, itemBig, itemSuperBig;

    public OnItemClickListener mOnItemClickListener;

    public FontSizeView(Context context) {
        super(context);
        this.mContext = context;
        initViews();
    }

    public FontSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initViews();
    }

    //初始化控件
    private void initViews() {
        inflate(mContext, R.layout.view_fontsize, this);

        itemSmall = findViewById(R.id.item_font_small);
        itemMiddle = findViewById(R.id.item_font_middle);
        itemBig = findViewById(R.id.item_font_big);
        itemSuperBig = findViewById(R.id.item_font_superbig);

        itemSmall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 pairs with a scale of 0.85. The other options use 1.0, 1.15 and 1.3.
                setFontSize(0);

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(0.85f);
                }
            }
        });

        itemMiddle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setFontSize(1);

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(1.0f);
                }
            }
        });

        itemBig.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setFontSize(2);

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(1.15f);
                }
            }
        });

        itemSuperBig.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setFontSize(3);

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(1.3f);
                }
            }
        });
    }

    private void setFontTextSelected(TextView textView, boolean selected) {
        // A selected option gets white text on the app colour, and all others get black2 text on a
        // transparent background.
        textView.setTextColor(selected ? Color.WHITE : ContextCompat.getColor(mContext, R.color.black2));
        textView.setBackgroundColor(selected ? ContextCompat.getColor(mContext, R.color.AppColor) : Color.TRANSPARENT);
    }

    /**
     * Exactly one option ends up highlighted for 0 to 3. Any other value changes nothing, so the
     * previous highlight stays.
     */
    public void setFontSize(int size) {
        if (size == 0) {
            setFontTextSelected(itemSmall, true);
            setFontTextSelected(itemMiddle, false);
            setFontTextSelected(itemBig, false);
            setFontTextSelected(itemSuperBig, false);
        } else if (size == 1) {
            setFontTextSelected(itemSmall, false);
            setFontTextSelected(itemMiddle, true);
            setFontTextSelected(itemBig, false);
            setFontTextSelected(itemSuperBig, false);
        } else if (size == 2) {
            setFontTextSelected(itemSmall, false);
            setFontTextSelected(itemMiddle, false);
            setFontTextSelected(itemBig, true);
            setFontTextSelected(itemSuperBig, false);
        } else if (size == 3) {
            setFontTextSelected(itemSmall, false);
            setFontTextSelected(itemMiddle, false);
            setFontTextSelected(itemBig, false);
            setFontTextSelected(itemSuperBig, true);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
