/*
 * Pages through a list of image URLs using the item_photoview2 layout, showing one zoomable
 * PhotoView per page loaded with Glide under a progress bar. Each page's root view is also the
 * ViewPager's key object. instantiateItem adds and returns it, isViewFromObject compares by
 * identity, and destroyItem removes it. Taps on any page go to one optional shared listener.
 */
package com.bellevio.news.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.bellevio.news.R;
import com.bellevio.news.common.callback.OnItemClickListener;
import com.bellevio.news.utils.KLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class PhotoViewAdapter2 extends PagerAdapter {

    public Context mContext;
    public List<String> mList;
    public OnItemClickListener mListener;

    public PhotoViewAdapter2(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages rather than throwing.
        return null == mList ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_photoview2, container, false);
        PhotoView photoView = itemView.findViewById(R.id.photoView);
        ProgressBar progressBar = itemView.findViewById(R.id.loadingView);
        // The spinner is shown explicitly when the page is created, before the load starts, and
        // the KLog lines trace it being shown and then hidden.
        progressBar.setVisibility(View.VISIBLE);
        KLog.e("a=View.VISIBLE");

        // Both callbacks only hide the spinner and return false, so Glide still finishes its own
        // handling on photoView. A failed load hides the spinner just as a successful one does.
        Glide.with(mContext)
                .load(mList.get(position))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        KLog.e("b=View.GONE");
                        return false;
                    }
                }).into(photoView);

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the image is tapped, so it may be set after pages
                // exist. With no listener set, taps do nothing.
                if (null != mListener) {
                    mListener.onItemClick();
                }
            }
        });

        // These sizes replace the layout params inflated from item_photoview2, so each page fills
        // the container.
        container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem returned, so this cast holds.
        container.removeView((View) object);
    }
}
