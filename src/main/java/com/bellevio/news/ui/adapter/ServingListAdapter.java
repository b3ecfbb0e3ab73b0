/*
 * Lists ConfigCategoryInfo entries from mList as rows with a cover image and a category name,
 * inflated from item_serving_list. Binding fills both views and installs a row click listener that
 * hands the entry object itself to mClickListener.
 */
package com.bellevio.news.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseRecyclerViewAdapter;
import com.bellevio.news.common.base.BaseRecyclerViewHolder;
import com.bellevio.news.struct.ConfigCategoryInfo;
import com.bellevio.news.utils.LoadImgUtils;

public class ServingListAdapter extends BaseRecyclerViewAdapter {
    public ServingListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The cast has no type check, so every holder passed in must come from this adapter's
        // onCreateViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        ConfigCategoryInfo info = (ConfigCategoryInfo) mList.get(position);
        LoadImgUtils.loadImage(info.getCover(), mContext, viewHolder.itemImg);
        // setText replaces whatever a recycled row showed before, so no title from an earlier
        // position survives.
        viewHolder.itemTitle.setText(info.getCate_name());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped while no listener is set; the callback receives the info
                // captured at bind time.
                if (mClickListener != null) {
                    mClickListener.onItemClick(info);
                }
            }
        });
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_serving_list, parent, false));
    }

    public class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_img)
        public ImageView itemImg;
        @BindView(R.id.item_title)
        public TextView itemTitle;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
