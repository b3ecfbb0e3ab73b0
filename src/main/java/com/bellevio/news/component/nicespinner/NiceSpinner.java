/*
 * Behaves as a dropdown: the text view shows the selected item, a tap shows a modal
 * ListPopupWindow anchored under it, and choosing a row updates the selection, closes the popup
 * and then notifies the listener. dataSource, selectedIndex and the formatter are shared by the
 * view's text and the inner popup adapter, so both render items through getItemText.
 * attachDataSource has to be called before any item can be selected or read.
 */
package com.bellevio.news.component.nicespinner;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ListPopupWindow;

import com.bellevio.news.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择框
 * Shows the selected item as its text; a tap opens the list of all items below it. Items are shown
 * through a SpinnerTextFormatter, by default their toString().
 */
public class NiceSpinner extends AppCompatTextView {

    /**
     * An index into dataSource, and still 0 when the list is empty; getSelectedItem must not be
     * called then, as get(0) on an empty list throws.
     */
    private int selectedIndex;
    private List<?> dataSource = new ArrayList<>();
    private ListPopupWindow popupWindow;
    private PopUpAdapter adapter;
    private OnSpinnerItemSelectedListener onSpinnerItemSelectedListener;
    private SpinnerTextFormatter spinnerTextFormatter = new SimpleSpinnerTextFormatter();

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new PopUpAdapter();
        popupWindow = new ListPopupWindow(context);
        popupWindow.setAnchorView(this);
        popupWindow.setAdapter(adapter);
        popupWindow.setModal(true);
        // The row position equals the item index because PopUpAdapter keeps the data order. The
        // listener runs after dismiss and sees the text already updated.
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            setSelectedIndex(position);
            popupWindow.dismiss();
            if (onSpinnerItemSelectedListener != null) {
                onSpinnerItemSelectedListener.onItemSelected(NiceSpinner.this, view, position, id);
            }
        });
        setOnClickListener(v -> popupWindow.show());
        setArrow();
    }

    /**
     * Down arrow at the end of the text, in the text colour.
     */
    private void setArrow() {
        int width = UIUtils.dp2px(10);
        int height = UIUtils.dp2px(6);
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width / 2f, height);
        path.close();
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, width, height));
        // The colour is read once here, so a text colour set later does not recolour the arrow.
        arrow.getPaint().setColor(getCurrentTextColor());
        // setCompoundDrawables draws nothing without bounds; PathShape scales the path to these
        // bounds, which match its standard size one to one.
        arrow.setBounds(0, 0, width, height);
        setCompoundDrawables(null, null, arrow, null);
        setCompoundDrawablePadding(UIUtils.dp2px(6));
    }

    /**
     * Replaces the items and selects the first one.
     */
    public <T> void attachDataSource(List<T> list) {
        // The list is kept by reference, and the shown text changes only through attachDataSource
        // or setSelectedIndex.
        dataSource = list;
        selectedIndex = 0;
        adapter.notifyDataSetChanged();
        setText(list.isEmpty() ? "" : getItemText(0));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Does not notify the listener and does not check the range; only a popup click reports a
     * selection.
     */
    public void setSelectedIndex(int position) {
        selectedIndex = position;
        setText(getItemText(position));
    }

    public Object getSelectedItem() {
        return dataSource.get(selectedIndex);
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener onSpinnerItemSelectedListener) {
        this.onSpinnerItemSelectedListener = onSpinnerItemSelectedListener;
    }

    @SuppressWarnings("unchecked")
    private CharSequence getItemText(int position) {
        return spinnerTextFormatter.format(dataSource.get(position));
    }

    /**
     * One row per item, in the order of the data source, so a row's position is the item's index.
     */
    private class PopUpAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataSource.size();
        }

        @Override
        public Object getItem(int position) {
            return dataSource.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when ListPopupWindow passes one, and inflates the platform
            // single-line row only otherwise.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = (TextView) LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
                textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }
            textView.setText(getItemText(position));
            return textView;
        }
    }
}
