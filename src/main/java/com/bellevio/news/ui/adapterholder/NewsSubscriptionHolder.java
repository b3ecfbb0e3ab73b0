/*
 * Shows an entry's child list as a banner with a right-aligned circle indicator. bindData sets the
 * indicator, installs a HomeBannerAdapter2 over the entry's HomeSubscInfo list, attaches a click
 * listener and only then starts the banner. A tap on a page opens SubscriptionDetailActivity with
 * that page's category id, as a string, under the key "id".
 */
package com.bellevio.news.ui.adapterholder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseRecyclerViewHolder;
import com.bellevio.news.struct.HomeListInfo;
import com.bellevio.news.struct.HomeSubscInfo;
import com.bellevio.news.ui.adapter.HomeBannerAdapter2;
import com.bellevio.news.ui.subscription.SubscriptionDetailActivity;
import com.bellevio.news.utils.JumpUtils;

import java.util.List;

public class NewsSubscriptionHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.bannerView)
    public Banner bannerView;

    public Context mContext;

    public NewsSubscriptionHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    @Override
    public void bindData(int position, HomeListInfo info) {
        final List<HomeSubscInfo> dataList = info.getChild_list();
        bannerView.setIndicator(new CircleIndicator(mContext));
        bannerView.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);
        // setAdapter returns the banner, which lets the click listener be attached in the same
        // chain.
        bannerView.setAdapter(new HomeBannerAdapter2(dataList))
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object o, int position) {
                        // The cast relies on the adapter handing back the same HomeSubscInfo items
                        // it was given.
                        HomeSubscInfo data = (HomeSubscInfo) o;
                        Bundle bundle = new Bundle();
                        bundle.putString("id", String.valueOf(data.getCate_id()));
                        JumpUtils.toSpecActivity(mContext, SubscriptionDetailActivity.class, bundle);

                    }
                });
        // Started last, once the adapter and listener are in place.
        bannerView.start();
    }
}
