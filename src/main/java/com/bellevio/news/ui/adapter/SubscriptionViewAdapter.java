/*
 * Shows each subscription group as a row with an add button and a horizontal strip of that group's
 * entries, and each strip gets its own child adapter. On bind the group's entries are sorted and
 * given to a new child adapter, which is set on the strip with a horizontal layout manager. Taps
 * from the add button and from the strip reach the one outer listener with distinct codes: a code,
 * the group position and, for strip taps, the child position.
 */
package com.bellevio.news.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseRecyclerViewAdapter;
import com.bellevio.news.common.base.BaseRecyclerViewHolder;
import com.bellevio.news.common.callback.OnItemClickListener;
import com.bellevio.news.component.HorizontalRecyclerView;
import com.bellevio.news.struct.SubscriptionBean;
import com.bellevio.news.ui.subscription.SubscriptionComparator;

import java.util.Collections;
import java.util.List;

public class SubscriptionViewAdapter extends BaseRecyclerViewAdapter {
    public SubscriptionViewAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        final ViewHolder myHolder = (ViewHolder) holder;

        final SubscriptionBean bean = (SubscriptionBean) mList.get(position);
        // A fresh child adapter on every bind means a recycled row cannot keep the previous
        // group's entries or listener.
        final BaseRecyclerViewAdapter adapter = new SubscribedListAdapter(mContext);

        List list = bean.getList();
        // The sort runs in place on the bean's own list, so that list stays reordered after this
        // bind.
        Collections.sort(list, new SubscriptionComparator());
        adapter.setList(list);

        myHolder.itemRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        myHolder.itemRecyclerView.setAdapter(adapter);

        myHolder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    // Code 1 is the add button and carries only the group position.
                    mClickListener.onItemClick(1, position);
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... obj) {
                // The child adapter must pass an Integer type first and an Integer child position
                // second. These casts run before the mClickListener null check, so bad arguments
                // throw even with no outer listener.
                int type = (int) obj[0];
                int childPosition = (int) obj[1];
                if (mClickListener != null) {
                    // Child type 1 becomes code 2 and child type 2 becomes code 3, and any other
                    // child type is dropped. Example: child type 2 at child position 4 in group 0
                    // reaches the listener as (3, 0, 4).
                    if (type == 1) {
                        mClickListener.onItemClick(2, position, childPosition);
                    } else if (type == 2) {
                        mClickListener.onItemClick(3, position, childPosition);
                    }
                }
            }
        });
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_subscription_recyclerview, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.btn_add)
        public TextView btnAdd;
        @BindView(R.id.item_recyclerView)
        public HorizontalRecyclerView itemRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
