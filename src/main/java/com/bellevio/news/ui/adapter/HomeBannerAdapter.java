/*
 * Fills a banner carousel whose pages mix HomeListInfo and SubjectListInfo objects. onCreateHolder
 * inflates one item layout per page and records the parent's Context in mContext. onBindView then
 * passes that Context to LoadImgUtils to load the page picture. For HomeListInfo pages the text
 * view shows a play-time string only when the doc type is 3. Subject pages always hide the text
 * view.
 */
package com.bellevio.news.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.youth.banner.adapter.BannerAdapter;
import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseRecyclerViewHolder;
import com.bellevio.news.struct.HomeListInfo;
import com.bellevio.news.struct.SubjectListInfo;
import com.bellevio.news.utils.LoadImgUtils;

import xyz.doikki.videoplayer.util.PlayerUtils;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<Object, HomeBannerAdapter.BannerViewHolder> {

    /**
     * Set in onCreateHolder and null until then, so binding relies on a holder having been created
     * first.
     */
    public Context mContext;

    public HomeBannerAdapter(List<Object> datas) {
        super(datas);
    }

    @Override
    public void onBindView(BannerViewHolder holder, Object data, int position, int size) {
        if (data instanceof HomeListInfo) {
            HomeListInfo info = (HomeListInfo) data;
            LoadImgUtils.loadImage(info.getBigImg(), mContext, holder.imageView);
            if (info.getDoc_type() == 3) {
                holder.textView.setVisibility(View.VISIBLE);
                // PlayerUtils.stringForTime formats the file's millisecond count as a duration
                // string. getFile() must be non-null on this path.
                holder.textView.setText(PlayerUtils.stringForTime(info.getFile().getMillisecond()));
            } else {
                holder.textView.setVisibility(View.GONE);
            }
        } else if (data instanceof SubjectListInfo) {
            // Subject pages show only their cover. The text view is hidden explicitly because a
            // recycled holder may still show a duration from an earlier page. Items of any other
            // type match neither branch and leave the views as they were.
            SubjectListInfo info = (SubjectListInfo) data;
            LoadImgUtils.loadImage(info.getCover(), mContext, holder.imageView);
            holder.textView.setVisibility(View.GONE);
        }
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_banner, parent, false);
        // Makes the inflated view fill the page in both directions, replacing the size from the
        // layout's root.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    public class BannerViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.item_img)
        public ImageView imageView;

        @BindView(R.id.item_video_duration)
        public TextView textView;

        public BannerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
