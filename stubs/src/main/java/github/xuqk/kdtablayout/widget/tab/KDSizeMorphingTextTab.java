/*
 * Stand-in for KDTabLayout (github.xuqk.kdtablayout, JitPack only, not served by the Maven registry):
 * github.xuqk.kdtablayout.widget.tab.KDSizeMorphingTextTab, a text tab whose text size grows from the normal to the
 * selected size as it becomes selected; past half way it takes the selected colour (and bold face, if set).
 * Text sizes are in sp, the padding in dp.
 */
package github.xuqk.kdtablayout.widget.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

import github.xuqk.kdtablayout.widget.KDTab;

public class KDSizeMorphingTextTab extends KDTab {

    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalTextColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;
    private float normalTextSize = 14f;
    private float selectedTextSize = 14f;
    private boolean selectedBold;
    private float selectedFraction;

    public KDSizeMorphingTextTab(Context context, String text) {
        super(context);
        this.text = text == null ? "" : text;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(normalTextColor);
        morph(0f);
    }

    public int getNormalTextColor() {
        return normalTextColor;
    }

    public void setNormalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
        morph(selectedFraction);
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        morph(selectedFraction);
    }

    public void setSelectedBold(boolean selectedBold) {
        this.selectedBold = selectedBold;
        morph(selectedFraction);
    }

    public void setHorizontalPadding(float horizontalPadding) {
        int px = Math.round(dp(horizontalPadding));
        setPadding(px, getPaddingTop(), px, getPaddingBottom());
    }

    public void setNormalTextSize(float normalTextSize) {
        this.normalTextSize = normalTextSize;
        requestLayout();
        morph(selectedFraction);
    }

    public void setSelectedTextSize(float selectedTextSize) {
        this.selectedTextSize = selectedTextSize;
        requestLayout();
        morph(selectedFraction);
    }

    protected void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    public void onScrolling(float selectedFraction, boolean selectedInLeft) {
        morph(selectedFraction);
    }

    private void morph(float selectedFraction) {
        this.selectedFraction = selectedFraction;
        paint.setTextSize(sp(normalTextSize + (selectedTextSize - normalTextSize) * selectedFraction));
        boolean selected = selectedFraction >= 0.5f;
        paint.setFakeBoldText(selected && selectedBold);
        setTextColor(selected ? selectedTextColor : normalTextColor);
    }

    @Override
    public float getContentWidth() {
        return paint.measureText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // sized for the larger of the two text sizes, so the tab keeps its size while the text morphs
        Paint measure = new Paint(paint);
        measure.setTextSize(sp(Math.max(normalTextSize, selectedTextSize)));
        measure.setFakeBoldText(selectedBold);
        Paint.FontMetrics fm = measure.getFontMetrics();
        int width = (int) Math.ceil(measure.measureText(text)) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, getWidth() / 2f, baseline, paint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
