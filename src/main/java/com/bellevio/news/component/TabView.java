/*
 * Builds one tab from an icon and a label inflated from view_tabview. The attribute constructor
 * reads the text, both colors, both icons, label visibility and the starting selection.
 * setSelected stores the flag, and setImageText then picks the matching icon and text color. The
 * context-only constructor skips attributes, so icons stay null and colors stay 0.
 */
package com.bellevio.news.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bellevio.news.R;

public class TabView extends LinearLayout {

    public Context mContext;
    public ImageView mImageView;
    public TextView mTextView;
    public Drawable iconSelected;
    public Drawable iconUnSelected;
    public int textSelectColor;
    public int textUnselectColor;
    public boolean isSelected;
    public boolean textVisible;

    public TabView(Context context) {
        super(context);
        this.mContext = context;
        initViews();
    }

    private void initAttrs(AttributeSet attrs) {
        // indices into the R.styleable.TabView attribute array
        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.TabView);
        String text = array.getString(R.styleable.TabView_tabview_text);
        // When an attribute is missing, the color falls back to the app's bottom-tab color
        // resource.
        textSelectColor = array.getColor(R.styleable.TabView_tabview_textSelectColor, ContextCompat.getColor(mContext, R.color.bottom_tab_selectColor));
        textUnselectColor = array.getColor(R.styleable.TabView_tabview_textUnselectColor, ContextCompat.getColor(mContext, R.color.bottom_tab_unselectColor));
        textVisible = array.getBoolean(R.styleable.TabView_tabview_textVisible, true);
        iconSelected = array.getDrawable(R.styleable.TabView_tabview_iconSelected);
        iconUnSelected = array.getDrawable(R.styleable.TabView_tabview_iconUnselected);
        isSelected = array.getBoolean(R.styleable.TabView_tabview_isSelected, false);
        array.recycle();

        // GONE frees the label's space, leaving only the icon in the tab.
        mTextView.setVisibility(textVisible ? VISIBLE : GONE);
        // An empty or missing attribute keeps whatever text the layout already has.
        if (!TextUtils.isEmpty(text)) {
            mTextView.setText(text);
        }
        // Applies the starting selection to icon and color.
        setImageText();
    }

    private void initViews() {
        LinearLayout.inflate(mContext, R.layout.view_tabview, this);
        mImageView = findViewById(R.id.image);
        mTextView = findViewById(R.id.text);
    }

    private void setImageText() {
        mImageView.setImageDrawable(isSelected ? iconSelected : iconUnSelected);
        mTextView.setTextColor(isSelected ? textSelectColor : textUnselectColor);
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
        setImageText();
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initViews();
        // Runs after initViews because it writes to the views that initViews looks up.
        initAttrs(attrs);
    }
}
