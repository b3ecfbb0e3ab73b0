/*
 * Base adapter that holds a context, an untyped item list and a click listener for subclasses. The
 * item count follows the list, and a null list counts as zero items.
 */
package com.bellevio.news.common.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevio.news.common.callback.OnItemClickListener;

import java.util.List;

public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    public Context mContext;
    public List<?> mList;

    public BaseRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * With 5 items only position 4 is last; with an empty or null list the last index is -1.
     */
    public boolean isLastItem(int position) {
        return position == getItemCount() - 1;
    }

    /**
     * Stores the given list and raises no change notification, so the displayed rows update only
     * when a notify method is called.
     */
    public void setList(List<?> list) {
        this.mList = list;
    }

    //点击事件
    public OnItemClickListener mClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }
}
