/*
 * Lists top-level city categories, choosing one of two row layouts per item. A category with
 * subcategories gets a grid row: a title plus a nested RecyclerView whose adapter and column count
 * depend on whether its name matches the four_center string. A category without subcategories gets
 * a list row that shows its cover and opens a list screen when tapped. getItemViewType and
 * onCreateViewHolder must agree on codes 1 and 2, because onBindViewHolder casts the holder by the
 * same test.
 */
package com.bellevio.news.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseRecyclerViewAdapter;
import com.bellevio.news.common.base.BaseRecyclerViewHolder;
import com.bellevio.news.component.NiceImageView;
import com.bellevio.news.struct.ConfigCategoryInfo;
import com.bellevio.news.ui.homepage.CommonListActivity;
import com.bellevio.news.utils.CommonUtils;
import com.bellevio.news.utils.JumpUtils;
import com.bellevio.news.utils.LoadImgUtils;

/**
 * 美城博览 - 一级分类
 */

public class CharmCityAdapter extends BaseRecyclerViewAdapter {

    public CharmCityAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        ConfigCategoryInfo info = (ConfigCategoryInfo) mList.get(position);
        // Type 1 (grid) when the category has at least one subcategory, type 2 (list) when that
        // list is empty.
        return info.getSub_category().size() > 0 ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        final ConfigCategoryInfo info = (ConfigCategoryInfo) mList.get(position);
        if (getItemViewType(position) == 1) {
            //Grid加载
            GridViewHolder gridviewHolder = (GridViewHolder) holder;
            gridviewHolder.itemText.setText(info.getCate_name());
            // The name is compared exactly with the four_center string resource: a match gets the
            // centre colours, tag icon and a 4-column grid, and any other name gets the area look
            // and 3 columns.
            if (info.getCate_name().equals(mContext.getString(R.string.four_center))) {
                gridviewHolder.itemView.setBackgroundColor(ContextCompat
                        .getColor(mContext, R.color.charmcity_centre_bg));
                gridviewHolder.itemText.setTextColor(ContextCompat
                        .getColor(mContext, R.color.charmcity_centre_tag));
                Drawable leftDrawable = CommonUtils.getCompoundDrawable(mContext, R.drawable.charmcity_centre_tag);
                gridviewHolder.itemText.setCompoundDrawables(leftDrawable, null, null, null);
                gridviewHolder.itemRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                // A fresh nested adapter and layout manager are made on each bind, so a recycled
                // grid row never keeps the previous category's subcategories.
                CharmCityCentreAdapter adapter = new CharmCityCentreAdapter(mContext);
                adapter.setList(info.getSub_category());
                gridviewHolder.itemRecyclerView.setAdapter(adapter);
            } else {
                gridviewHolder.itemView.setBackgroundColor(ContextCompat
                        .getColor(mContext, R.color.charmcity_area_bg));
                gridviewHolder.itemText.setTextColor(ContextCompat
                        .getColor(mContext, R.color.charmcity_area_tag));
                Drawable leftDrawable = CommonUtils.getCompoundDrawable(mContext, R.drawable.charmcity_area_tag);
                gridviewHolder.itemText.setCompoundDrawables(leftDrawable, null, null, null);
                gridviewHolder.itemRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                // Area subcategories use CharmCityAreaAdapter, whose taps open a subscription
                // detail screen instead of a web page.
                CharmCityAreaAdapter adapter = new CharmCityAreaAdapter(mContext);
                adapter.setList(info.getSub_category());
                gridviewHolder.itemRecyclerView.setAdapter(adapter);
            }
        } else {
            //List加载
            ListViewHolder listviewHolder = (ListViewHolder) holder;
            // List rows show only the cover image; the category name is not displayed here but is
            // passed on to the next screen.
            LoadImgUtils.loadImage(info.getCover(), mContext, listviewHolder.itemImg);
            listviewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The id goes in as an int under "id" and the name under "title" for
                    // CommonListActivity.
                    bundle.putInt("id", info.getId());
                    bundle.putString("title", info.getCate_name());
                    JumpUtils.toSpecActivity(mContext, CommonListActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1 gets the list layout.
        if (viewType == 1) {
            return new GridViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.item_charmcity_grid, parent, false));
        } else {
            return new ListViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.item_charmcity_list, parent, false));
        }
    }

    public class ListViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_img)
        public NiceImageView itemImg;

        public ListViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class GridViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_text)
        public TextView itemText;
        @BindView(R.id.item_recyclerView)
        public RecyclerView itemRecyclerView;

        public GridViewHolder(View itemView) {
            super(itemView);
        }
    }
}
