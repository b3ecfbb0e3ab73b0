/*
 * Shows ConfigCategoryInfo entries from the base adapter's mList as image-only rows inflated from
 * item_serving_func. Each bind loads the entry's cover into the row image. It also sets a row
 * click listener that passes the bound entry object, not its position, to
 * mClickListener.onItemClick.
 */
package com.bellevio.news.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseRecyclerViewAdapter;
import com.bellevio.news.common.base.BaseRecyclerViewHolder;
import com.bellevio.news.component.NiceImageView;
import com.bellevio.news.struct.ConfigCategoryInfo;
import com.bellevio.news.utils.LoadImgUtils;

public class ServingFuncAdapter extends BaseRecyclerViewAdapter {
    public ServingFuncAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Holders of any other type are left untouched, so bind does nothing for them instead of
        // failing a cast.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The cast assumes the element at this position is a ConfigCategoryInfo; any other
            // element type throws ClassCastException here.
            ConfigCategoryInfo info = (ConfigCategoryInfo) mList.get(position);
            LoadImgUtils.loadImage(info.getCover(), mContext, viewHolder.itemImg);
            // Each bind replaces the previous listener, so a recycled row reports the entry it was
            // last bound to.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mClickListener is read at click time, so a listener set after binding still
                    // receives clicks; with none set, the click is ignored.
                    if (mClickListener != null) {
                        mClickListener.onItemClick(info);
                    }
                }
            });
        }
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_serving_func, parent, false));
    }

    public class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_img)
        public NiceImageView itemImg;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
