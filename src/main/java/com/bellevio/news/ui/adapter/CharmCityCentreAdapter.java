/*
 * Fills the four-column centre grid inside a city category row: each subcategory shows its cover
 * and name, and a tap opens CommonWebActivity on the subcategory's link. CharmCityAdapter builds
 * this adapter and sets its list whenever the parent row binds.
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
import com.bellevio.news.ui.web.CommonWebActivity;
import com.bellevio.news.utils.JumpUtils;
import com.bellevio.news.utils.LoadImgUtils;

/**
 * 美城博览 - 四大中心表格 - item
 */

public class CharmCityCentreAdapter extends BaseRecyclerViewAdapter {

    public CharmCityCentreAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final ConfigCategoryInfo info = (ConfigCategoryInfo) mList.get(position);
        LoadImgUtils.loadImage(info.getCover(), mContext, viewHolder.itemImg);
        viewHolder.itemName.setText(info.getCate_name());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The web screen gets "Type" set to -1, together with the title and URL taken from
                // the category.
                bundle.putInt("Type", -1);
                bundle.putString("title", info.getCate_name());
                // The link is stored as returned; a null link ends up as a null "url" entry.
                bundle.putString("url", info.getLink());
                JumpUtils.toSpecActivity(mContext, CommonWebActivity.class, bundle);
            }
        });
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_charmcity_centre_list, parent, false));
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
