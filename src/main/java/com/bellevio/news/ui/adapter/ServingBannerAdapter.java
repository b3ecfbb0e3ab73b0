/*
 * Drives a banner of HomeListInfo items. Each slide shows the item's big image and, for doc type
 * 3, a duration label. The banner library calls onCreateHolder to build a BannerViewHolder, then
 * onBindView with the data item for each slide.
 */
package com.bellevio.news.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.youth.banner.adapter.BannerAdapter;
import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseRecyclerViewHolder;
import com.bellevio.news.component.NiceImageView;
import com.bellevio.news.struct.HomeListInfo;
import com.bellevio.news.utils.LoadImgUtils;

import xyz.doikki.videoplayer.util.PlayerUtils;

import java.util.List;

public class ServingBannerAdapter extends BannerAdapter<HomeListInfo, ServingBannerAdapter.BannerViewHolder> {

    /**
     * Taken from the parent in onCreateHolder, so it is null until the first holder is built;
     * onBindView depends on that order.
     */
    public Context mContext;

    public ServingBannerAdapter(List<HomeListInfo> mData) {
        super(mData);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_serving_banner, parent, false);
        // New MATCH_PARENT params replace those declared in item_serving_banner, so each slide
        // fills the banner.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, HomeListInfo data, int position, int size) {

        LoadImgUtils.loadImage(data.getBigImg(), mContext, holder.imageView);

        if (data.getDoc_type() == 3) {
            holder.textView.setVisibility(View.VISIBLE);
            // The file's millisecond count is formatted by PlayerUtils.stringForTime, so a type 3
            // item needs a non-null getFile().
            holder.textView.setText(PlayerUtils.stringForTime(data.getFile().getMillisecond()));
        } else {
            // Setting GONE for every other type also hides a label left behind by a recycled type
            // 3 slide.
            holder.textView.setVisibility(View.GONE);
        }
    }

    public class BannerViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.item_img)
        public NiceImageView imageView;
        @BindView(R.id.item_video_duration)
        public TextView textView;

        public BannerViewHolder(View view) {
            super(view);
        }
    }


}
