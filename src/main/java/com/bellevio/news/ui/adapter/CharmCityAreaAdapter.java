/*
 * Fills the area grid nested in a city category row: each subcategory shows its cover and name,
 * and a tap opens SubscriptionDetailActivity for that subcategory. CharmCityAdapter sets the list
 * on every bind of the parent row.
 */
package com.bellevio.news.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseRecyclerViewAdapter;
import com.bellevio.news.common.base.BaseRecyclerViewHolder;
import com.bellevio.news.component.NiceImageView;
import com.bellevio.news.struct.ConfigCategoryInfo;
import com.bellevio.news.ui.subscription.SubscriptionDetailActivity;
import com.bellevio.news.utils.JumpUtils;
import com.bellevio.news.utils.LoadImgUtils;

/**
 * 美城博览 - 区域表格 - item
 */

public class CharmCityAreaAdapter extends BaseRecyclerViewAdapter {

    public CharmCityAreaAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Captured by the click listener below, so a tap uses the category bound to this holder
        // most recently.
        final ConfigCategoryInfo info = (ConfigCategoryInfo) mList.get(position);
        LoadImgUtils.loadImage(info.getCover(), mContext, viewHolder.itemImg);
        viewHolder.itemName.setText(info.getCate_name());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Here the id is stored as a String, not an int, so it has to be read back from
                // the bundle as a String.
                bundle.putString("id", String.valueOf(info.getId()));
                JumpUtils.toSpecActivity(mContext, SubscriptionDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_charmcity_area_list, parent, false));
    }

    public class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_img)
        public NiceImageView itemImg;
        @BindView(R.id.item_name)
        public TextView itemName;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
