/*
 * Shows a banner of HomeSubscInfo images, building each page in code as a NiceImageView instead of
 * inflating a layout. onCreateHolder stores the parent Context in mContext. onBindView uses that
 * Context to load each item's image through LoadImgUtils into the holder's view.
 */
package com.bellevio.news.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.bellevio.news.component.NiceImageView;
import com.bellevio.news.struct.HomeSubscInfo;
import com.bellevio.news.utils.LoadImgUtils;

import java.util.List;

public class HomeBannerAdapter2 extends BannerAdapter<HomeSubscInfo, HomeBannerAdapter2.BannerViewHolder> {

    public Context mContext;

    public HomeBannerAdapter2(List<HomeSubscInfo> datas) {
        super(datas);
    }

    @Override
    public void onBindView(BannerViewHolder holder, HomeSubscInfo data, int position, int size) {
        LoadImgUtils.loadImage(data.getImg(), mContext, holder.imageView);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        NiceImageView imageView = new NiceImageView(mContext);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Every page is created here the same way, so all pages get center-crop scaling and a
        // corner radius of 5.
        imageView.setCornerRadius(5);
        return new BannerViewHolder(imageView);
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public NiceImageView imageView;

        /**
         * The holder's item view and its imageView field are the same object.
         */
        public BannerViewHolder(NiceImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
