/*
 * Shows SubscriptionInfo entries from mList as fixed-width cards with a cover, a name and a
 * subscribe label. Binding sizes each card to two ninths of the screen width and adds a left gap
 * on every card but the first. Taps go to mClickListener.onItemClick with an action code and the
 * bound position: 1 for the subscribe label, 2 for the rest of the card.
 */
package com.bellevio.news.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseRecyclerViewAdapter;
import com.bellevio.news.common.base.BaseRecyclerViewHolder;
import com.bellevio.news.component.NiceImageView;
import com.bellevio.news.struct.SubscriptionInfo;
import com.bellevio.news.utils.LoadImgUtils;
import com.bellevio.news.utils.UIUtils;

public class SubscribedListAdapter extends BaseRecyclerViewAdapter {
    public SubscribedListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SubscriptionInfo info = (SubscriptionInfo) mList.get(position);
        LoadImgUtils.loadImage(info.getCover(), mContext, viewHolder.itemImg, R.drawable.icon);
        viewHolder.itemName.setText(info.getCate_name());
        // Selected state and text both follow isSubscribed, so the label's look and its wording
        // switch together.
        viewHolder.itemSubscribe.setSelected(info.isSubscribed());
        viewHolder.itemSubscribe.setText(info.isSubscribed() ? R.string.subscribed : R.string.button_subscribe);
        // On a 1080 px wide screen the width is 1080 * 2 / 9 = 240 px. Integer division drops any
        // remainder, so a 1000 px screen gives 222.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtils.getScreenWidth() * 2 / 9, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only position 0 gets no left margin; every later card gets 10 dp, so cards are spaced
        // evenly with no gap before the first.
        if (position == 0) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins(UIUtils.dp2px(10.0F), 0, 0, 0);
        }
        viewHolder.itemView.setLayoutParams(layoutParams);
        // The subscribe label has its own listener, so a tap on it reports code 1 and does not
        // also fire the card's code-2 listener.
        viewHolder.itemSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // position is the value captured at bind time, not read again at click time,
                    // so the caller receives the index this row had when it was last bound.
                    mClickListener.onItemClick(1, position);
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // Code 2 marks a tap anywhere on the card outside the subscribe label, and the
                    // callback is skipped when no listener is set.
                    mClickListener.onItemClick(2, position);
                }
            }
        });
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_subscribed_list, parent, false));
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
