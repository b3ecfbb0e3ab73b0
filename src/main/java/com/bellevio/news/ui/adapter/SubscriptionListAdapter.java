/*
 * Fills rows of subscription entries with a cover image, a category name and a subscribe toggle,
 * and forwards taps to the inherited click listener. onCreateViewHolder inflates the row layout
 * into the inner ViewHolder. onBindViewHolder then fills that holder from the entry at the same
 * position in the inherited list. Each tap carries a numeric code, the position and the entry, so
 * one listener can tell the toggle from the rest of the row.
 */
package com.bellevio.news.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseRecyclerViewAdapter;
import com.bellevio.news.common.base.BaseRecyclerViewHolder;
import com.bellevio.news.common.callback.OnItemClickListener;
import com.bellevio.news.component.NiceImageView;
import com.bellevio.news.struct.SubscriptionInfo;
import com.bellevio.news.utils.LoadImgUtils;

public class SubscriptionListAdapter extends BaseRecyclerViewAdapter {
    public SubscriptionListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        final ViewHolder myHolder = (ViewHolder) holder;
        // Every element of mList must be a SubscriptionInfo, or this cast throws
        // ClassCastException.
        final SubscriptionInfo info = (SubscriptionInfo) mList.get(position);

        LoadImgUtils.loadImage(info.getCover(), mContext, myHolder.itemImg, R.drawable.icon);
        myHolder.itemName.setText(info.getCate_name());
        // Selected state stands for subscribed and is set on every bind, so a recycled row never
        // keeps the previous entry's toggle look.
        myHolder.itemSubscribe.setSelected(info.isSubscribed());

        //订阅
        myHolder.itemSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // Code 1 means the subscribe toggle was tapped; code 2 below means any other
                    // part of the row.
                    mClickListener.onItemClick(1, position, info);
                }
            }
        });

        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(2, position, info);
                }
            }
        });
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_subscription_list, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_img)
        public NiceImageView itemImg;
        @BindView(R.id.item_name)
        public TextView itemName;
        @BindView(R.id.item_subscribe)
        public TextView itemSubscribe;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
