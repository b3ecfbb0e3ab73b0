/*
 * Presents one list built from an optional header row, the wrapped adapter's rows and an optional
 * footer row. Positions and view types are translated both ways. Calls from RecyclerView are
 * shifted down by the header count before they reach the wrapped adapter, and change events it
 * reports are shifted up before being passed on. Header and footer rows are plain frames that hold
 * the stored view, which is put in at bind time.
 */
package com.bellevio.news.component.smartadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * 支持头部、尾部的适配器
 * Wraps a list adapter and adds at most one header row (first) and one footer row (last). Changes
 * the wrapped adapter reports are passed on, shifted past the header.
 */
public class SmartRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Reserved types at the very bottom of the int range; the wrapped adapter's getItemViewType
     * must not return these values.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    public RecyclerView.Adapter mRealAdapter;
    public View mHeaderView;
    public View mFooterView;

    public SmartRecyclerAdapter(RecyclerView.Adapter adapter) {
        this.mRealAdapter = adapter;
        // The observer is not unregistered in this class. Each event is re-sent with the header
        // offset current at that moment, e.g. with a header present an insert at 0 becomes an
        // insert at 1.
        mRealAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition + getHeaderCount(), toPosition + getHeaderCount());
            }
        });
    }

    public void setHeaderView(View headerView) {
        boolean hadHeader = mHeaderView != null;
        mHeaderView = headerView;
        // Replacing an existing header keeps the row count and rebinds row 0; a first header adds
        // a row and shifts real item 0 to position 1.
        if (hadHeader) {
            notifyItemChanged(0);
        } else {
            notifyItemInserted(0);
        }
    }

    public void setFooterView(View footerView) {
        boolean hadFooter = mFooterView != null;
        mFooterView = footerView;
        if (hadFooter) {
            // mFooterView is already set here, so getItemCount() counts the footer and
            // getItemCount() - 1 is its row. Example: a header plus 5 items gives 6 rows; a first
            // footer makes 7 and is inserted at 6.
            notifyItemChanged(getItemCount() - 1);
        } else {
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public void removeHeaderView() {
        if (mHeaderView != null) {
            mHeaderView = null;
            notifyItemRemoved(0);
        }
    }

    public void removeFooterView() {
        if (mFooterView != null) {
            mFooterView = null;
            // Called after the field is cleared, so getItemCount() here equals the footer's old
            // row: 7 rows with the footer at 6 become 6, and row 6 is removed.
            notifyItemRemoved(getItemCount());
        }
    }

    private int getHeaderCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + mRealAdapter.getItemCount() + (mFooterView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (mFooterView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        // Neither the header nor the footer applies here, so subtracting the header count gives
        // the wrapped adapter's own position.
        return mRealAdapter.getItemViewType(position - getHeaderCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            // Header and footer rows are empty frames; the view itself is put in at bind time, so
            // the same view can move into a new row after a remove and set.
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(container) {
            };
        }
        return mRealAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both bind paths go through the payload version, which hands the wrapped adapter the
        // shifted position.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_HEADER) {
            putInto((FrameLayout) holder.itemView, mHeaderView);
        } else if (viewType == TYPE_FOOTER) {
            putInto((FrameLayout) holder.itemView, mFooterView);
        } else {
            mRealAdapter.onBindViewHolder(holder, position - getHeaderCount(), payloads);
        }
    }

    private void putInto(FrameLayout container, View view) {
        // A View can have only one parent, so before it is added it is detached from whatever
        // frame held it; if this frame already holds it, nothing is redone.
        if (view.getParent() == container) {
            return;
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.removeAllViews();
        container.addView(view);
    }
}
